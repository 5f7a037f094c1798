// Stand-in for the Tenjin attribution SDK's TenjinSDK (not served in a usable form): one instance for the
// last api key given; each call is logged and kept in calls.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TenjinSDK {
    public static final List<String> calls = new ArrayList<String>();
    private static final TenjinSDK instance = new TenjinSDK();
    private String _apiKey;

    public static TenjinSDK getInstance(Context context, String apiKey) {
        instance._apiKey = apiKey;
        return instance;
    }

    private void keep(String call) {
        calls.add(call);
        Log.d("TenjinSDK", call);
    }

    public void connect() {
        keep("connect " + _apiKey);
    }

    public void transaction(String productName, String currencyCode, int quantity, double unitPrice) {
        keep("transaction " + productName + " " + currencyCode + " " + quantity + " " + unitPrice);
    }

    public void eventWithName(String name) {
        keep("eventWithName " + name);
    }

    public void eventWithNameAndValue(String name, String value) {
        keep("eventWithNameAndValue " + name + " " + value);
    }
}
