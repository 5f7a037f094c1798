package com.beldavel.LLStoreManager.util;

public class LLInterfaces {
    public interface ILLIabSetupFinishedListener {
        void onIabSetupFinished(LLIabResult result);
    }

    public interface ILLIabQueryInventoryFinishedListener {
        void onIabQueryInventoryFinished(LLIabResult result, LLInventory inventory);
    }

    public interface ILLIabPurchaseFinishedListener {
        void onIabPurchaseFinished(LLIabResult result, LLPurchase purchase);
    }

    public interface ILLIabConsumeFinishedListener {
        void onConsumeFinished(LLPurchase purchase, LLIabResult result);
    }
}
