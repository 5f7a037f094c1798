// Stand-in for the AppsFlyer attribution SDK's AppsFlyerLib (not served in a usable form): logs what it
// is given and keeps each tracked event (name and values) in events.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public static final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<Map.Entry<String, Map<String, Object>>>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String key) {
        Log.d(TAG, "startTracking key=" + key);
    }

    public void setDebugLog(boolean debug) {
        Log.d(TAG, "setDebugLog " + debug);
    }

    public void trackEvent(Context context, String name, Map<String, Object> values) {
        events.add(new AbstractMap.SimpleEntry<String, Map<String, Object>>(name, values));
        Log.d(TAG, "trackEvent " + name + " " + values);
    }
}
