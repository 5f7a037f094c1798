/*
 * A singleton connects the Tapjoy SDK and reports activity lifecycle and analytics events to it.
 * The first call to getInstance builds the instance, and its constructor registers a lifecycle
 * listener with LLActivity.selfInstance. Through that listener, an activity stop is passed on to
 * Tapjoy. Initialization connects with a logging option and then reports activity start on the UI
 * thread. The two event methods call Tapjoy directly, so they neither create the singleton nor
 * wait for a connection.
 */
package com.beldavel.LLTapjoyManager;

import android.app.Activity;
import android.content.Intent;

import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class LLTapjoyManager
{
  private static final String TAG = "LLTapjoy";
  /**
   * Of the lifecycle hooks, only onStop does work; it ends the Tapjoy session opened by
   * onActivityStart in initialize.
   */
  private LLInterfaces.ILLActivityListener _activityListener = new LLInterfaces.ILLActivityListener()
  {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
      return false;
    }

    public void onDestroy() {}

    public void onPause() {}

    public void onResume() {}

    public void onStop()
    {
      Tapjoy.onActivityStop(getCurrentActivity());
    }
  };

  private LLTapjoyManager()
  {
    LLCustomDebug.logDebug(TAG, "Start LLTapjoy");
    // Registration runs in the private constructor, so it happens exactly once, the first time
    // getInstance is called.
    LLActivity.selfInstance.AddHandler(this._activityListener);
  }

  public static void LLTapjoyManagerInit(String apiKey, boolean enableLogging)
  {
    getInstance().initialize(apiKey, enableLogging);
  }

  public static void LLTapjoyManagerLogEvent(String category, String action, String label, String value)
  {
    // Tapjoy receives action first and category second, the reverse of this method's parameter
    // order.
    Tapjoy.trackEvent(action, category, label, value);
  }

  public static void LLTapjoyManagerLogEvent(String category, String action, String label, String value, int gameLevel)
  {
    Tapjoy.trackEvent(action, category, label, value, gameLevel);
  }

  private Activity getCurrentActivity()
  {
    return LLActivity.selfInstance;
  }

  private static LLTapjoyManager getInstance()
  {
    return Singleton.getInstance();
  }

  /**
   * The primitive flag from LLTapjoyManagerInit is autoboxed to Boolean here.
   */
  private void initialize(String apiKey, Boolean enableLogging)
  {
    Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
    // The option is stored as the text "true" or "false", produced by Boolean.toString.
    connectFlags.put("TJC_OPTION_ENABLE_LOGGING", enableLogging.toString());

    // The application context is passed to connect, so the connection is not tied to this
    // activity's lifetime.
    Tapjoy.connect(getCurrentActivity().getApplicationContext(), apiKey, connectFlags, new TJConnectListener()
    {
      public void onConnectFailure()
      {
        LLCustomDebug.logDebug(TAG, "Connection failed");
      }

      public void onConnectSuccess()
      {
        LLCustomDebug.logDebug(TAG, "Connection successful");
      }
    });
    // Session start is posted to the UI thread, so it can run after initialize has already
    // returned.
    getCurrentActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        Tapjoy.onActivityStart(getCurrentActivity());
      }
    });
    LLCustomDebug.logDebug(TAG, "LLTapjoy initialize");
  }

  public LLInterfaces.ILLActivityListener getActivityListener()
  {
    return this._activityListener;
  }

  private static class Singleton
  {
    private static final LLTapjoyManager instance = new LLTapjoyManager();

    private static LLTapjoyManager getInstance()
    {
      return instance;
    }
  }
}
