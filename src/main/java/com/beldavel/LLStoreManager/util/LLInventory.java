package com.beldavel.LLStoreManager.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// What an inventory query found: the products' details and the owned purchases, by SKU
public class LLInventory {
    private final Set<String> _askedSkus = new LinkedHashSet<>();
    private final Map<String, LLSkuDetails> _skuDetails = new HashMap<>();
    private final Map<String, LLPurchase> _purchases = new HashMap<>();

    public boolean hasDetails(String sku) {
        return _skuDetails.containsKey(sku);
    }

    public LLSkuDetails getSkuDetails(String sku) {
        return _skuDetails.get(sku);
    }

    public void putSkuDetails(LLSkuDetails details) {
        _skuDetails.put(details.getSku(), details);
    }

    public boolean hasPurchase(String sku) {
        return _purchases.containsKey(sku);
    }

    public LLPurchase getPurchase(String sku) {
        return _purchases.get(sku);
    }

    public void putPurchase(LLPurchase purchase) {
        _purchases.put(purchase.getSku(), purchase);
    }

    public void removePurchase(String sku) {
        _purchases.remove(sku);
    }

    public List<String> getAllOwnedSkus() {
        return new ArrayList<>(_purchases.keySet());
    }

    // every SKU the query asked about, those the store doesn't know included, and every owned one
    public List<String> getAllSkus() {
        Set<String> skus = new LinkedHashSet<>(_askedSkus);
        skus.addAll(_purchases.keySet());
        return new ArrayList<>(skus);
    }

    void addAskedSku(String sku) {
        _askedSkus.add(sku);
    }
}
