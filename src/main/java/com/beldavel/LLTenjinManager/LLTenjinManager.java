/*
 * A singleton forwards install, event and purchase tracking to the Tenjin SDK. The API key is kept
 * in a static field that initialize sets. Every operation fetches the SDK through
 * TenjinSDK.getInstance, passing the current activity and that stored key. The first getInstance
 * builds the instance, and its constructor registers a lifecycle listener so the SDK connects
 * again on every resume. The public static methods only delegate to private instance methods.
 */
package com.beldavel.LLTenjinManager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;
import com.tenjin.android.TenjinSDK;

public class LLTenjinManager
{
    private static final String TAG = "LLTenjin";
    /**
     * Shared by initialize, the resume hook and every tracking call; each of them passes whatever
     * value it holds when called.
     */
    private static String apiKey = "";
    private LLInterfaces.ILLActivityListener _activityListener = new LLInterfaces.ILLActivityListener() {


        public boolean onActivityResult(int requestCode, int resultCode, Intent data)
        {
            return false;
        }

        public void onDestroy() {}

        public void onPause() {}

        // Reconnects on each resume, so a session is reported whenever the app returns to the
        // foreground, not only at init.
        public void onResume()
        {
            TenjinSDK.getInstance(getCurrentActivity(), LLTenjinManager.apiKey).connect();
        }

        public void onStop() {}
    };

    private LLTenjinManager()
    {
        LLCustomDebug.logDebug(TAG, "Start LLTenjinManager");
        // The listener is registered only here, so resume tracking starts as soon as any static
        // entry point first creates the singleton.
        LLActivity.selfInstance.AddHandler(_activityListener);
    }

    public static void LLTenjinManagerCompleteTransaction(String productName, String currencyCode, int quantity, String unitPrice)
    {
        getInstance().completeTransaction(productName, currencyCode, quantity, unitPrice);
    }

    public static void LLTenjinManagerInit(String apiKey)
    {
        getInstance().initialize(apiKey);
    }

    public static void LLTenjinManagerLogEvent(String eventName)
    {
        getInstance().logEvent(eventName);
    }

    public static void LLTenjinManagerLogEventWithParam(String eventName, String param)
    {
        getInstance().logEventWithParam(eventName, param);
    }

    private void completeTransaction(String productName, String currencyCode, int quantity, String unitPrice)
    {
        // The price string is parsed here: "0.99" becomes 0.99, a non-numeric string throws
        // NumberFormatException, and null throws NullPointerException.
        TenjinSDK.getInstance(getCurrentActivity(), apiKey).transaction(productName, currencyCode, quantity, Double.parseDouble(unitPrice));
    }

    private Activity getCurrentActivity()
    {
        return LLActivity.selfInstance;
    }

    private static LLTenjinManager getInstance()
    {
        return Singleton.getInstance();
    }

    private void initialize(String apiKey)
    {
        // The key is stored before connecting, so later events and resume reconnects use the same
        // key.
        LLTenjinManager.apiKey = apiKey;
        Log.d(TAG, "initialize");
        TenjinSDK.getInstance(getCurrentActivity(), LLTenjinManager.apiKey).connect();
        LLCustomDebug.logDebug(TAG, "LLTenjinManager initialize");
    }

    private void logEvent(String eventName)
    {
        TenjinSDK.getInstance(getCurrentActivity(), apiKey).eventWithName(eventName);
    }

    private void logEventWithParam(String eventName, String param)
    {
        TenjinSDK.getInstance(getCurrentActivity(), apiKey).eventWithNameAndValue(eventName, param);
    }

    public LLInterfaces.ILLActivityListener getActivityListener()
    {
        return this._activityListener;
    }

    private static class Singleton
    {
        private static final LLTenjinManager instance = new LLTenjinManager();

        private static LLTenjinManager getInstance()
        {
            return instance;
        }
    }
}
