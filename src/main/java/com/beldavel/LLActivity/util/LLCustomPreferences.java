package com.beldavel.LLActivity.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

public class LLCustomPreferences {
    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // a copy: the set that SharedPreferences hands back must not be changed
    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue) {
        Set<String> value = preferences(context).getStringSet(key, null);
        return value == null ? defaultValue : new HashSet<String>(value);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        preferences(context).edit().putStringSet(key, value).apply();
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
