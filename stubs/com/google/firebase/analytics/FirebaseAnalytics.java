// Stand-in for Firebase Analytics' FirebaseAnalytics (served only as an AAR needing Play services): logs
// each event and keeps it (name and bundle) in events.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();
    public static final List<Map.Entry<String, Bundle>> events = new ArrayList<Map.Entry<String, Bundle>>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new AbstractMap.SimpleEntry<String, Bundle>(name, params));
        Log.d("FirebaseAnalytics", "logEvent " + name + " " + params);
    }
}
