// Stand-in for the Google Play store app's side of In-app Billing, version 3: the service that is bound
// with com.android.vending.billing.InAppBillingService.BIND, and its purchase screen. It sells the
// "inapp" products of a catalogue that its caller fills; a purchase is owned until it is consumed.
// It answers unpaid: the purchase screen comes back cancelled and nothing is owned, unless a test's
// own call to setPaid(true) switches it.
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayStore extends IInAppBillingService.Stub {
    private static final String TAG = "PlayStore";
    private static final String PURCHASE_SCREEN = "com.android.vending.billing.PURCHASE";

    private final Context _context;
    private final Map<String, String> _catalogue = new LinkedHashMap<>();
    private final Map<String, String> _owned = new LinkedHashMap<>();
    private final Map<String, String> _tokens = new LinkedHashMap<>();
    private boolean _paid;
    private int _orders;

    public PlayStore(Context context) {
        _context = context;
    }

    public void addProduct(String sku, String title, String description, String price) {
        _catalogue.put(sku, json("productId", sku, "type", "inapp", "title", title,
                "description", description, "price", price));
        Log.d(TAG, "catalogue: " + _catalogue.get(sku));
    }

    public void setPaid(boolean paid) {
        _paid = paid;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        Log.d(TAG, "isBillingSupported " + apiVersion + " " + type + " for " + packageName);
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
            if (_catalogue.containsKey(sku))
                details.add(_catalogue.get(sku));
        Log.d(TAG, "getSkuDetails " + skusBundle.getStringArrayList("ITEM_ID_LIST") + ": " + details.size() + " known");
        Bundle answer = response(0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Log.d(TAG, "getBuyIntent " + sku);
        if (!_catalogue.containsKey(sku))
            return response(4); // item unavailable
        if (_owned.containsKey(sku))
            return response(7); // item already owned
        Intent screen = new Intent(PURCHASE_SCREEN).setPackage("com.android.vending").putExtra("sku", sku)
                .putExtra("packageName", packageName).putExtra("developerPayload", developerPayload);
        Bundle answer = response(0);
        answer.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(_context, 0, screen, PendingIntent.FLAG_UPDATE_CURRENT));
        return answer;
    }

    /** What the purchase screen that a buy intent opened answers: the player cancels, unless paid. */
    public Instrumentation.ActivityResult purchaseScreenResult(Intent screen) {
        String sku = screen.getStringExtra("sku");
        if (!_paid) {
            Log.d(TAG, "purchase screen for " + sku + ": cancelled, not paid");
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED,
                    new Intent().putExtra("RESPONSE_CODE", 1));
        }
        String token = "token." + ++_orders;
        String purchase = json("orderId", "order." + _orders, "packageName", screen.getStringExtra("packageName"),
                "productId", sku, "purchaseState", 0, "developerPayload", screen.getStringExtra("developerPayload"),
                "purchaseToken", token);
        _owned.put(sku, purchase);
        _tokens.put(token, sku);
        Log.d(TAG, "purchase screen: paid " + purchase);
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", ""));
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Log.d(TAG, "getPurchases: owned " + _owned.keySet());
        Bundle answer = response(0);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(_owned.values()));
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(_owned.size(), "")));
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        String sku = _tokens.remove(purchaseToken);
        Log.d(TAG, "consumePurchase " + purchaseToken + ": " + sku);
        if (sku == null)
            return 8; // item not owned
        _owned.remove(sku);
        return 0;
    }

    private static Bundle response(int code) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        return answer;
    }

    private static String json(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            map.put((String) pairs[i], pairs[i + 1]);
        return new JSONObject(map).toString();
    }
}
