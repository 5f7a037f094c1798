package com.beldavel.LLStoreManager.util;

import org.json.JSONException;
import org.json.JSONObject;

// A product as the billing service describes it in its DETAILS_LIST
public class LLSkuDetails {
    private final String _sku;
    private final String _title;
    private final String _description;
    private final String _price;

    LLSkuDetails(String json) throws JSONException {
        JSONObject details = new JSONObject(json);
        _sku = details.getString("productId");
        _title = details.optString("title");
        _description = details.optString("description");
        _price = details.optString("price");
    }

    public String getSku() {
        return _sku;
    }

    public String getTitle() {
        return _title;
    }

    public String getDescription() {
        return _description;
    }

    public String getPrice() {
        return _price;
    }
}
