package com.beldavel.LLStoreManager.util;

import org.json.JSONException;
import org.json.JSONObject;

// A purchase as the billing service answers it: its JSON data and signature
public class LLPurchase {
    private final String _sku;
    private final String _token;
    private final String _json;
    private final String _signature;

    LLPurchase(String json, String signature) throws JSONException {
        JSONObject purchase = new JSONObject(json);
        _sku = purchase.getString("productId");
        _token = purchase.optString("purchaseToken");
        _json = json;
        _signature = signature;
    }

    // a purchase that the service refused to start: only its SKU
    LLPurchase(String sku) {
        _sku = sku;
        _token = null;
        _json = null;
        _signature = null;
    }

    public String getSku() {
        return _sku;
    }

    String getToken() {
        return _token;
    }

    public boolean isInvalid() {
        return _json == null;
    }

    @Override
    public String toString() {
        return isInvalid() ? "invalid purchase of " + _sku : _json + " signature: " + _signature;
    }
}
