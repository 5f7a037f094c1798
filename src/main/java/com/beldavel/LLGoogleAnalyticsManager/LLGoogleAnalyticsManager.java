/*
 * Sends analytics events to Firebase Analytics through static entry points backed by one lazily
 * created instance. LLGoogleManagerInit must run before any LLGoogleManagerLogEvent call, because
 * logEvent uses the FirebaseAnalytics handle that only initialize assigns. Unlike the Fabric and
 * Facebook managers, the constructor does not register the activity listener with the host
 * activity; the listener is reachable only through getActivityListener.
 */
package com.beldavel.LLGoogleAnalyticsManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;

public class LLGoogleAnalyticsManager {
    private static final String TAG = "LLGoogleAnalyticsManager";

    /**
     * Runs once, when the holder class first loads; it only writes a debug log.
     */
    private LLGoogleAnalyticsManager() {
        LLCustomDebug.logDebug(TAG, "Start LLGoogleAnalyticsManager");
    }

    public static void LLGoogleManagerInit() {
        LLGoogleAnalyticsManager.getInstance().initialize();
    }

    public static void LLGoogleManagerLogEvent(String name, String value) {
        LLGoogleAnalyticsManager.getInstance().logEvent(name, value);
    }

    private Activity getCurrentActivity() {
        return LLActivity.selfInstance;
    }

    private static LLGoogleAnalyticsManager getInstance() {
        return LLGoogleAnalyticsManager.Singleton.getInstance();
    }

    private static class Singleton {
        /**
         * Static holder initialization creates the instance lazily on the first getInstance call.
         */
        private static final LLGoogleAnalyticsManager instance = new LLGoogleAnalyticsManager();

        private static  LLGoogleAnalyticsManager getInstance()
        {
            return Singleton.instance;
        }
    }

    private FirebaseAnalytics mFirebaseAnalytics;

    private void initialize() {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getCurrentActivity());
        // The host activity serves only as the Context used to obtain the analytics instance.
        LLCustomDebug.logDebug(TAG, "LLGoogleAnalyticsManager initialize");
    }

    private void logEvent(String name, String value) {

        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("value", value);
        // Every call logs the same select_content event, and the caller's strings travel only as
        // its parameters. For example, ("shop", "open") logs select_content with name=shop and
        // value=open.
        mFirebaseAnalytics.logEvent("select_content", bundle);
    }

    private LLInterfaces.ILLActivityListener _activityListener = new LLInterfaces.ILLActivityListener() {

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onStop() {

        }
    };

    public LLInterfaces.ILLActivityListener getActivityListener() {
        return _activityListener;
    }
}
