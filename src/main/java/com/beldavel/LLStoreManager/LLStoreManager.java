/*
 * Exposes static entry points that drive a single billing-helper-backed store instance: product
 * detail queries, purchases, consumption of consumable products and restore, each reported through
 * registered callbacks. Setup of the helper is asynchronous, so a product request made before it
 * connects is held until setup succeeds. Every billing call goes through tryRunRequest, which runs
 * it at once only when the queue is empty and otherwise queues it; each async finish listener then
 * calls runNextRequest to start one queued request. Query results are merged into shared sets of
 * received and invalid IDs and a local inventory, and unresolved IDs are re-queried up to a fixed
 * number of attempts. An activity listener forwards activity results to the helper and disposes it
 * on destroy, after which getInstance builds a new one.
 */
package com.beldavel.LLStoreManager;

import android.app.Activity;
import android.content.Intent;

import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;
import com.beldavel.LLStoreManager.util.LLIabHelper;
import com.beldavel.LLStoreManager.util.LLIabResult;
import com.beldavel.LLStoreManager.util.LLInventory;
import com.beldavel.LLStoreManager.util.LLPurchase;
import com.beldavel.LLStoreManager.util.LLSkuDetails;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

public class LLStoreManager {
    private static final String TAG = "LLStoreManager";
    private static final boolean TEST = false;
    /**
     * Caps how many consecutive queries productsRefreshUpdate may issue for still-unresolved IDs;
     * the counter goes back to zero on each makeProductsRequest call and when a pass finds nothing
     * to request or hits the cap.
     */
    private static final int MAX_ATTEMTS_TO_PRODUCTS_REQUEST = 3;

    private static LLStoreManager _instanceTest = null;

    @FunctionalInterface
    interface IBillingRequest {
        /**
         * Returns true when the request was started or its failure already reported, so it is
         * finished; false when it should wait in the queue to be run again after the next async
         * completion.
         */
        boolean Run();
    }

    private Object _activity;

    private LLIabHelper _iabHelper;

    /**
     * Every ID ever passed to makeProductsRequest; it only grows, so later calls add to earlier
     * ones.
     */
    private Set<String> _productsToRequest;
    /**
     * IDs whose details arrived; restorePurchases removes owned IDs from it so the next query
     * result reports them again.
     */
    private Set<String> _receivedIDs;
    /**
     * IDs that a query returned without details; they are excluded from re-queries and reported as
     * failed only once.
     */
    private Set<String> _invalidIDs;
    private boolean _isRequestProductsAwaiting;
    private int _productsRequestNumber;
    /**
     * Local inventory built from query results (details and owned purchases); a purchase is
     * removed again after a successful consume.
     */
    private LLInventory _receivedProducts;
    private Set<String> _consumableProducts;

    /**
     * Set true only by a successful setup result and cleared on destroy; canMakeRequest depends on
     * it.
     */
    private boolean _isIabConnected;
    /**
     * True from the start of a restore query until its inventory result arrives; it switches the
     * listener to report owned products through the purchase-success callback.
     */
    private boolean _isRestoringProducts;
    private Queue<IBillingRequest> _requestQueue;

    private ILLLibSetCallback _callbackProductRequest;
    private ILLLibSetCallback _callbackPurchaseSuccess;
    private ILLLibSetCallback _callbackPurchaseFailed;
    private ILLLibSetCallback _callbackRestoreComplete;

    /**
     * Product and reward of the purchase flow in progress; set only after launchPurchaseFlow
     * returns without throwing and cleared at the end of the purchase listener.
     */
    private CurrentPurchaseInfo _currentPurchaseInfo;

    private LLInterfaces.ILLActivityListener _activityListener;

    public LLStoreManager(Activity activity) {
    }

    /**
     * The first call builds the instance through Singleton, which registers the listener and
     * starts setup. After onDestroy has nulled the helper, a later call re-registers the listener
     * and starts setup with the current activity; until that setup succeeds, _isIabConnected stays
     * false and requests are refused.
     */
    private static LLStoreManager getInstance() {
        LLStoreManager instance = Singleton.getInstance();
        // the billing helper went with the destroyed activity: set it up again for the new one
        if (instance._iabHelper == null && LLActivity.selfInstance != null) {
            LLActivity.selfInstance.AddHandler(instance._activityListener);
            instance._iabHelper = new LLIabHelper(LLActivity.selfInstance);
            instance._iabHelper.startSetup(instance._iabSetupFinishedListener);
        }
        return instance;
    }

    /**
     * Replaces all four callbacks together; any of them may be null, since every call site checks
     * for null before invoking.
     */
    public static void LLStoreManagerRegisterCallbacks(ILLLibSetCallback productRequestCallback,
                                                       ILLLibSetCallback purchaseSuccessCallback,
                                                       ILLLibSetCallback purchaseFailedCallback,
                                                       ILLLibSetCallback restoreCompleteCallback) {
        // set callbacks for:
        // productRequestCallback (String productID, boolean isSuccess),
        // purchaseSuccessCallback (String productID, String rewardID, boolean alreadyOwned, boolean isRestoring),
        // purchaseFailedCallback (String productID, String rewardID)
        // restoreCompleteCallback (boolean isSuccess)
        LLStoreManager.getInstance().setCallbacks(
                productRequestCallback,
                purchaseSuccessCallback,
                purchaseFailedCallback,
                restoreCompleteCallback
        );
    }

    /**
     * True only when a helper exists and its setup has succeeded.
     */
    public static boolean LLStoreManagerCanMakePurchase() {
        return LLStoreManager.getInstance().canMakeRequest();
    }

    /**
     * Replaces the previous consumable set; only SKUs in it are consumed after a successful
     * purchase.
     */
    public static void LLStoreManagerSetConsumableProducts(String[] consumables, int length) {
        ArrayList<String> listConsumables = new ArrayList<>(Arrays.asList(consumables));
        LLStoreManager.getInstance().setConsumableProducts(listConsumables);
    }

    /**
     * List of available products is getting updated
     */
    public static void LLStoreManagerRequestProducts(String[] ids, int length) {
        List<String> productsID = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            productsID.add(ids[i]);
        }
        LLStoreManager.getInstance().makeProductsRequest(productsID);
    }

    /**
     * Try restore purchases. Callback is called when restoring ended
     *
     */
    public static void LLStoreManagerRestorePurchases() {
        // When not connected the restore-complete callback fires at once with false.
        LLStoreManager.getInstance().restorePurchases();
    }

    public static void LLStoreManagerPurchaseProduct(String productID, String rewardID) {
        // Keeps the reward non-null in the stored purchase info and in every callback that
        // receives it.
        if (rewardID == null)
            rewardID = "";
        LLStoreManager.getInstance().purchaseProduct(productID, rewardID);
    }

    /**
     * True only for products whose details arrived from a query, so it stays false before the
     * first successful product request.
     */
    public static boolean LLStoreManagerIsAvailableProduct(String productID) {
        return LLStoreManager.getInstance().isAvailableProduct(productID);
    }

    /**
     * Returns null when no details have been received for the ID; the price and description
     * lookups follow the same rule.
     */
    public static String LLStoreManagerLocalizedTitleProduct(String productID) {
        return LLStoreManager.getInstance().localizedTitleProduct(productID);
    }

    public static String LLStoreManagerLocalizedDescriptionProduct(String productID) {
        return LLStoreManager.getInstance().localizedDescriptionProduct(productID);
    }

    public static String LLStoreManagerLocalizedPriceProduct(String productID) {
        return LLStoreManager.getInstance().localizedPriceProduct(productID);
    }

    public LLInterfaces.ILLActivityListener getActivityListener() {
        return _activityListener;
    }

    /**
     * Runs once, from the Singleton holder, and dereferences LLActivity.selfInstance, so an
     * activity must exist before the first static call. The listener is registered before
     * initialize starts setup.
     */
    private LLStoreManager() {
        LLCustomDebug.logDebug(TAG, "Start LLStoreManager");
        _activityListener = new LLInterfaces.ILLActivityListener() {
            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                // 5000 is the request code used to launch the purchase flow
                return canMakeRequest() && requestCode == 5000 &&
                        _iabHelper.handleActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onDestroy() {
                if (_iabHelper != null) {
                    _iabHelper.disposeWhenFinished();
                    _iabHelper = null;
                    _isIabConnected = false;
                }
                LLActivity.selfInstance.RemoveHandler(this);
            }
        };
        LLActivity.selfInstance.AddHandler(_activityListener);
        this.initialize(LLActivity.selfInstance);
    }

    private boolean canMakeRequest() {
        return _iabHelper != null && _isIabConnected;
    }

    /**
     * Consumes only a purchase that is in the local inventory and marked consumable. If
     * consumeAsync throws, Run returns false and the consume waits in the queue.
     */
    private void consumeProduct(final LLPurchase purchase) {
        if (canMakeRequest() && purchase != null) {
            if (_receivedProducts.hasPurchase(purchase.getSku()) && _consumableProducts.contains(purchase.getSku())) {
                LLCustomDebug.logDebug(TAG, "Start consume for id =" + purchase.getSku());
                tryRunRequest(() -> {
                    try {
                        _iabHelper.consumeAsync(purchase, _iabConsumeFinishedListener);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                });
            } else
                LLCustomDebug.logDebug(TAG, "Consume not started");
        }
    }

    /**
     * The sets and queue are created before startSetup because the setup listener may call
     * productsRefreshUpdate, which reads them.
     */
    private void initialize(Activity activity) {
        _productsToRequest = new HashSet<>();
        _receivedIDs = new HashSet<>();
        _invalidIDs = new HashSet<>();
        _receivedProducts = new LLInventory();
        _requestQueue = new ArrayDeque<>();
        _consumableProducts = new HashSet<>();
        _iabHelper = new LLIabHelper(activity);
        _iabHelper.startSetup(_iabSetupFinishedListener);
    }

    private boolean isAvailableProduct(String productID) {
        return _receivedProducts.hasDetails(productID);
    }

    private String localizedDescriptionProduct(String productID) {
        LLSkuDetails sd = _receivedProducts.getSkuDetails(productID);
        return sd != null ? sd.getDescription() : null;
    }

    private String localizedPriceProduct(String productID) {
        LLSkuDetails sd = _receivedProducts.getSkuDetails(productID);
        return sd != null ? sd.getPrice() : null;
    }

    private String localizedTitleProduct(String productID) {
        LLSkuDetails sd = _receivedProducts.getSkuDetails(productID);
        return sd != null ? sd.getTitle() : null;
    }

    /**
     * The attempt counter is reset so each call gets a fresh budget of retries; if setup has not
     * finished, the refresh is deferred to the setup listener.
     */
    private void makeProductsRequest(List<String> ids) {
        _productsToRequest.addAll(ids);
        _productsRequestNumber = 0;
        if (_isIabConnected)
            productsRefreshUpdate();
        else {
            LLCustomDebug.logDebug(TAG, "Waiting connect");
            _isRequestProductsAwaiting = true;
        }
    }

    /**
     * Requests IDs neither received nor invalid. Example: to-request {a,b,c}, received {a},
     * invalid {c} gives a query for [b] with the counter at 1; if b never resolves, the listener
     * repeats this up to 3 queries, and the fourth pass resets the counter without querying. When
     * _receivedIDs holds extra IDs, for example after a restore, the sets can differ while nothing
     * is left to request, which also resets the counter.
     */
    private void productsRefreshUpdate() {
        if (!_receivedIDs.equals(_productsToRequest)) {
            Set<String> idsToRequest = new HashSet<>(_productsToRequest);
            idsToRequest.removeAll(_receivedIDs);
            idsToRequest.removeAll(_invalidIDs);
            if (idsToRequest.size() > 0 && _productsRequestNumber < LLStoreManager.MAX_ATTEMTS_TO_PRODUCTS_REQUEST) {
                ++_productsRequestNumber;
                requestProducts(new ArrayList<>(idsToRequest));
            } else {
                _productsRequestNumber = 0;
            }
        }
    }

    /**
     * Reports failure at once when disconnected or when the product has no received details.
     * Inside the request an exception of exactly the in-progress class returns false so the
     * purchase is queued and retried; any other exception reports failure and ends the request.
     */
    private void purchaseProduct(String productID, final String rewardID) {
        if (canMakeRequest()) {
            LLCustomDebug.logDebug(TAG, "Start purchase for id =" + productID + " and reward = " + rewardID);
            if (_receivedProducts.hasDetails(productID))
                tryRunRequest(() -> {
                    try {
                        _iabHelper.launchPurchaseFlow(LLActivity.selfInstance, productID, 5000,
                                _iabPurchaseFinishedListener, "");
                        // Set after the launch call so a launch that throws leaves no stale
                        // purchase info.
                        _currentPurchaseInfo = new CurrentPurchaseInfo(productID, rewardID);
                        return true;
                    } catch (Exception e) {
                        LLCustomDebug.logDebug(TAG, "Purchase error: " + e.getMessage());
                        if(e.getClass() == LLIabHelper.IIabAsyncInProgressException.class)
                            return false;
                        if (_callbackPurchaseFailed != null)
                            _callbackPurchaseFailed.OnCallback(productID, rewardID);
                        return true;
                    }
                });
            else {
                LLCustomDebug.logDebug(TAG, "Purchase failed");
                if (_callbackPurchaseFailed != null)
                    _callbackPurchaseFailed.OnCallback(productID, rewardID);
            }
        } else
            if (_callbackPurchaseFailed != null)
                _callbackPurchaseFailed.OnCallback(productID, rewardID);
    }

    /**
     * Does nothing when disconnected; the true argument asks the helper for details of these SKUs
     * as well as owned purchases.
     */
    private void requestProducts(final List<String> ids) {
        if (canMakeRequest()) {
            LLCustomDebug.logDebug(TAG, "Start request products: \n" + ids);
            tryRunRequest(() -> {
                try {
                    _iabHelper.queryInventoryAsync(true, ids, _iabQueryInventoryFinishedListener);
                } catch (Exception e) {
                    LLCustomDebug.logDebug(TAG, e.getMessage());
                    return false;
                }
                return true;
            });
        }
    }

    /**
     * Queries with no SKU list and removes owned SKUs from _receivedIDs, so the listener treats
     * them as new and reports each through the purchase-success callback with isRestoring true.
     */
    private void restorePurchases() {
        if (canMakeRequest()) {
            LLCustomDebug.logDebug(TAG, "Start restore");
            tryRunRequest(() -> {
                try {
                    LLCustomDebug.logDebug(TAG, "owned " + _receivedProducts.getAllOwnedSkus().toString());
                    _iabHelper.queryInventoryAsync(true, null, _iabQueryInventoryFinishedListener);
                    _receivedIDs.removeAll(_receivedProducts.getAllOwnedSkus());
                    LLCustomDebug.logDebug(TAG, _receivedIDs.toString());
                    _isRestoringProducts = true;
                } catch (Exception e) {
                    LLCustomDebug.logDebug(TAG, e.getMessage());
                    return false;
                }
                return true;
            });
        } else
            if (_callbackRestoreComplete != null)
                _callbackRestoreComplete.OnCallback(false);
    }

    /**
     * Starts at most one queued request per completion. The request is polled before Run and the
     * return value is not checked, so a request that returns false is not put back.
     */
    private void runNextRequest() {
        if (canMakeRequest() && !_requestQueue.isEmpty()) {
            LLCustomDebug.logDebug(TAG, "Run query from queue");
            _requestQueue.poll().Run();
        }
    }

    private void setCallbacks(ILLLibSetCallback productRequestCallback,
                              ILLLibSetCallback purchaseSuccessCallback,
                              ILLLibSetCallback purchaseFailedCallback,
                              ILLLibSetCallback restoreCompleteCallback) {
        _callbackProductRequest = productRequestCallback;
        _callbackPurchaseSuccess = purchaseSuccessCallback;
        _callbackPurchaseFailed = purchaseFailedCallback;
        _callbackRestoreComplete = restoreCompleteCallback;
    }

    private void setConsumableProducts(List<String> consumables) {
        _consumableProducts.clear();
        _consumableProducts.addAll(consumables);
        LLCustomDebug.logDebug(TAG, "Consumable products:\n" + _consumableProducts.toString());
    }

    /**
     * Once the queue is non-empty, new requests are appended even if they could run, which keeps
     * billing calls in arrival order.
     */
    private void tryRunRequest(IBillingRequest request) {
        if (_requestQueue.isEmpty()) {
            LLCustomDebug.logDebug(TAG, "Try run request");
            if (!request.Run()) {
                LLCustomDebug.logDebug(TAG, "Run unsuccessfully, " +
                        "add request to queue");
                _requestQueue.add(request);
            } else
                LLCustomDebug.logDebug(TAG, "...successful");
        } else {
            LLCustomDebug.logDebug(TAG, "Add request to queue");
            _requestQueue.add(request);
        }
    }

    // iab callbacks...
    private com.beldavel.LLStoreManager.util.LLInterfaces.ILLIabSetupFinishedListener _iabSetupFinishedListener =
            new com.beldavel.LLStoreManager.util.LLInterfaces.ILLIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(LLIabResult result) {
                    if (result.isSuccess()) {
                        LLCustomDebug.logDebug(TAG, "Success setup billing");
                        _isIabConnected = true;
                        if (_isRequestProductsAwaiting) {
                            _isRequestProductsAwaiting = false;
                            productsRefreshUpdate();
                        }
                    } else
                        LLCustomDebug.logDebug(TAG, "Problem setting up In-app Billing: " + result);
                }
            };

    private com.beldavel.LLStoreManager.util.LLInterfaces.ILLIabQueryInventoryFinishedListener
            _iabQueryInventoryFinishedListener
            = new com.beldavel.LLStoreManager.util.LLInterfaces.ILLIabQueryInventoryFinishedListener() {

        // For each SKU not yet received: one with details is recorded, reported (product-request
        // true, or purchase success with empty reward during a restore) and has any owned purchase
        // stored; one without details is marked invalid and reported false once.
        public void onIabQueryInventoryFinished(LLIabResult result,
                                                LLInventory inventory) {

            if (result.isSuccess()) {
                LLCustomDebug.logDebug(TAG, "Query inventory successful");
                List<String> allSkus = inventory.getAllSkus();
                LLCustomDebug.logDebug(TAG,
                        allSkus.size() + " SKUs received: " + allSkus.toString());

                for (int i = 0; i < allSkus.size(); i++) {
                    String id = allSkus.get(i);
                    if (!_receivedIDs.contains(id)) {
                        if (inventory.hasDetails(id)) {
                            LLCustomDebug.logDebug(TAG, "valid ID: " + id);
                            _receivedIDs.add(id);
                            _receivedProducts.putSkuDetails(inventory.getSkuDetails(id));
                            if (_isRestoringProducts) {
                                if (_callbackPurchaseSuccess != null) {
                                    LLCustomDebug.logDebug(TAG, "restored");
                                    _callbackPurchaseSuccess.OnCallback(id, "", false, _isRestoringProducts);
                                }
                            } else {
                                if (_callbackProductRequest != null)
                                    _callbackProductRequest.OnCallback(id, true);
                            }
                            if (inventory.hasPurchase(id)) {
                                LLCustomDebug.logDebug(TAG,"Add purchase to owned SKUs");
                                _receivedProducts.putPurchase(inventory.getPurchase(id));
                            }
                        } else if (!_invalidIDs.contains(id)) {
                            LLCustomDebug.logDebug(TAG, "invalid ID: " + id);
                            _invalidIDs.add(id);
                            if (_callbackProductRequest != null)
                                _callbackProductRequest.OnCallback(id, false);
                        }
                    }
                }
                // A restore ends here with success; otherwise the refresh re-queries any IDs still
                // missing, within the attempt cap.
                if (_isRestoringProducts) {
                    LLCustomDebug.logDebug(TAG, "restore complete");
                    _isRestoringProducts = false;
                    if (_callbackRestoreComplete != null)
                        _callbackRestoreComplete.OnCallback(true);
                } else {
                    productsRefreshUpdate();
                }
            } else {
                LLCustomDebug.logDebug(TAG, "Failed to query inventory: " + result);
                // A failed plain product query triggers no retry and no callback; only a restore
                // is closed with false.
                if(_isRestoringProducts) {
                    _isRestoringProducts = false;
                    if (_callbackRestoreComplete != null)
                        _callbackRestoreComplete.OnCallback(false);
                }
            }
            // Runs on success and failure alike so a queued request is not left waiting.
            runNextRequest();
        }
    };


    private com.beldavel.LLStoreManager.util.LLInterfaces.ILLIabPurchaseFinishedListener _iabPurchaseFinishedListener
            = new com.beldavel.LLStoreManager.util.LLInterfaces.ILLIabPurchaseFinishedListener() {
        // The stored reward is passed only when the returned SKU matches the launched product;
        // otherwise success is reported with an empty reward. Consumable products are consumed
        // after success.
        public void onIabPurchaseFinished(LLIabResult result,
                                          LLPurchase purchase) {
            LLCustomDebug.logDebug(TAG, "LLPurchase finished: " + result + ", purchase: " + purchase);
            // Lets the failure branch and the match check read the fields without a null check
            // when no launch was recorded.
            if (_currentPurchaseInfo == null)
                _currentPurchaseInfo = new CurrentPurchaseInfo("", "");

            if (result.isSuccess()) {
                LLCustomDebug.logDebug(TAG, "LLPurchase successful");
                _receivedProducts.putPurchase(purchase);

                if (_callbackPurchaseSuccess != null) {
                    if (purchase.getSku().equals(_currentPurchaseInfo.ProductId))
                        _callbackPurchaseSuccess.OnCallback(_currentPurchaseInfo.ProductId, _currentPurchaseInfo.RewardId, false, false);
                    else
                        _callbackPurchaseSuccess.OnCallback(purchase.getSku(), "", false, false);
                }
                if (_consumableProducts.contains(purchase.getSku()))
                    consumeProduct(purchase);
            } else {
                LLCustomDebug.logDebug(TAG, "Error purchasing: " + result);
                LLCustomDebug.logDebug(TAG, "Id: " + _currentPurchaseInfo.ProductId + ", reward: " + _currentPurchaseInfo.RewardId);
                // 7: item already owned
                if (result.getResponse() == 7) {
                    // The product ID is replaced by the purchase SKU only when purchase is
                    // non-null and isInvalid returns true; then success is reported with
                    // alreadyOwned true.
                    if (purchase != null && purchase.isInvalid())
                        _currentPurchaseInfo.ProductId = purchase.getSku();
                    LLCustomDebug.logDebug(TAG, "Repurchasing with id: " + _currentPurchaseInfo.ProductId);
                    if (_callbackPurchaseSuccess != null)
                        _callbackPurchaseSuccess.OnCallback(_currentPurchaseInfo.ProductId, _currentPurchaseInfo.RewardId, true, false);
                } else {
                    if (_callbackPurchaseFailed != null)
                        _callbackPurchaseFailed.OnCallback(_currentPurchaseInfo.ProductId, _currentPurchaseInfo.RewardId);
                }
            }
            // Cleared on every path so the next purchase starts without this product and reward.
            _currentPurchaseInfo = null;
            runNextRequest();
        }
    };

    private com.beldavel.LLStoreManager.util.LLInterfaces.ILLIabConsumeFinishedListener _iabConsumeFinishedListener
            = new com.beldavel.LLStoreManager.util.LLInterfaces.ILLIabConsumeFinishedListener() {
        // On success the purchase leaves the local inventory, so consumeProduct will not consume
        // it again; on failure it stays.
        public void onConsumeFinished(LLPurchase purchase, LLIabResult result) {
            LLCustomDebug.logDebug(TAG, "Consume finished: " + result + ", purchase: " + purchase);
            if (result.isSuccess())
                _receivedProducts.removePurchase(purchase.getSku());
            runNextRequest();
        }
    };

    /**
     * Holder class: the instance is created the first time getInstance runs, and JVM class
     * initialization guarantees this happens once even across threads.
     */
    private static class Singleton {
        private static final LLStoreManager instance = new LLStoreManager();

        private static LLStoreManager getInstance() {
            return Singleton.instance;
        }
    }

    /**
     * ProductId is mutable because the already-owned branch can overwrite it with the purchase
     * SKU.
     */
    private class CurrentPurchaseInfo {
        String ProductId = "";
        String RewardId = "";

        CurrentPurchaseInfo(String productId, String rewardId) {
            ProductId = productId;
            RewardId = rewardId;
        }
    }
}
