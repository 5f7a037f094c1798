// Stand-in for the Tapjoy ad SDK's Tapjoy (not served in a usable form): connect succeeds for a non-empty
// key and fails for an empty one; each call is logged and kept in calls.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class Tapjoy {
    public static final List<String> calls = new ArrayList<String>();

    private static void keep(String call) {
        calls.add(call);
        Log.d("Tapjoy", call);
    }

    public static void connect(Context context, String key, Hashtable<String, ?> flags, TJConnectListener listener) {
        keep("connect " + key + " " + flags);
        if (key == null || key.isEmpty()) {
            listener.onConnectFailure();
        } else {
            listener.onConnectSuccess();
        }
    }

    public static void onActivityStart(Activity activity) {
        keep("onActivityStart " + activity.getLocalClassName());
    }

    public static void onActivityStop(Activity activity) {
        keep("onActivityStop " + activity.getLocalClassName());
    }

    public static void trackEvent(String action, String category, String label, String value) {
        keep("trackEvent " + action + " " + category + " " + label + " " + value);
    }

    public static void trackEvent(String action, String category, String label, String value, int gameLevel) {
        keep("trackEvent " + action + " " + category + " " + label + " " + value + " " + gameLevel);
    }
}
