package com.beldavel.LLStoreManager.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.beldavel.LLActivity.util.LLCustomDebug;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * In-app billing ("inapp" products) over Google Play's In-app Billing service, version 3.
 * The operations run one at a time on the main thread's queue and report there.
 */
public class LLIabHelper {
    private static final String TAG = "LLIabHelper";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final int MAX_SKUS_PER_QUERY = 20;

    // the service's response codes and the helper's own
    private static final int RESPONSE_USER_CANCELED = 1;
    private static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    private static final int REMOTE_EXCEPTION = -1001;
    private static final int BAD_RESPONSE = -1002;
    private static final int SEND_INTENT_FAILED = -1004;

    public static class IIabAsyncInProgressException extends Exception {
        IIabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private final Context _context;
    private final Handler _handler = new Handler(Looper.getMainLooper());

    private IInAppBillingService _service;
    private ServiceConnection _serviceConnection;
    private String _asyncOperation;

    private int _purchaseRequestCode;
    private LLInterfaces.ILLIabPurchaseFinishedListener _purchaseListener;

    public LLIabHelper(Activity activity) {
        _context = activity.getApplicationContext();
    }

    public void startSetup(final LLInterfaces.ILLIabSetupFinishedListener listener) {
        LLCustomDebug.logDebug(TAG, "Binding the billing service");
        _serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                _service = IInAppBillingService.Stub.asInterface(service);
                int response = RESPONSE_BILLING_UNAVAILABLE;
                try {
                    if (_service != null)
                        response = _service.isBillingSupported(API_VERSION, _context.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = REMOTE_EXCEPTION;
                }
                listener.onIabSetupFinished(new LLIabResult(response,
                        response == 0 ? "Setup successful" : "In-app billing v3 unavailable"));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                _service = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        if (!_context.bindService(intent, _serviceConnection, Context.BIND_AUTO_CREATE)) {
            _serviceConnection = null;
            listener.onIabSetupFinished(new LLIabResult(RESPONSE_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device"));
        }
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final LLInterfaces.ILLIabQueryInventoryFinishedListener listener)
            throws IIabAsyncInProgressException {
        flagStartAsync("refresh inventory");
        _handler.post(() -> {
            LLInventory inventory = new LLInventory();
            int response;
            try {
                response = queryPurchases(inventory);
                if (response == 0 && querySkuDetails)
                    response = querySkuDetails(inventory, moreSkus);
            } catch (RemoteException e) {
                response = REMOTE_EXCEPTION;
            } catch (JSONException e) {
                response = BAD_RESPONSE;
            }
            flagEndAsync();
            listener.onIabQueryInventoryFinished(new LLIabResult(response,
                    response == 0 ? "Inventory refresh successful" : "Error refreshing inventory"), inventory);
        });
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
                                   final LLInterfaces.ILLIabPurchaseFinishedListener listener, String extraData)
            throws IIabAsyncInProgressException {
        flagStartAsync("launch purchase flow");
        int response;
        try {
            Bundle buyIntent = _service.getBuyIntent(API_VERSION, _context.getPackageName(), sku, ITEM_TYPE_INAPP,
                    extraData);
            response = responseCode(buyIntent);
            if (response == 0) {
                LLCustomDebug.logDebug(TAG, "Launching the purchase screen for " + sku);
                _purchaseRequestCode = requestCode;
                _purchaseListener = listener;
                PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
        } catch (RemoteException e) {
            response = REMOTE_EXCEPTION;
        } catch (IntentSender.SendIntentException e) {
            _purchaseListener = null;
            response = SEND_INTENT_FAILED;
        }
        final LLIabResult result = new LLIabResult(response, "Unable to buy " + sku);
        _handler.post(() -> {
            flagEndAsync();
            listener.onIabPurchaseFinished(result, new LLPurchase(sku));
        });
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != _purchaseRequestCode || _purchaseListener == null)
            return false;
        LLInterfaces.ILLIabPurchaseFinishedListener listener = _purchaseListener;
        _purchaseListener = null;
        int response = responseCode(data == null ? null : data.getExtras());
        if (resultCode != Activity.RESULT_OK && response == 0)
            response = RESPONSE_USER_CANCELED;
        LLPurchase purchase = null;
        if (response == 0) {
            String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
            try {
                if (purchaseData == null || signature == null)
                    response = BAD_RESPONSE;
                else
                    purchase = new LLPurchase(purchaseData, signature);
            } catch (JSONException e) {
                response = BAD_RESPONSE;
            }
        }
        flagEndAsync();
        listener.onIabPurchaseFinished(new LLIabResult(response, response == 0 ? "Purchase successful"
                : response == RESPONSE_USER_CANCELED ? "User canceled" : "Purchase failed"), purchase);
        return true;
    }

    public void consumeAsync(final LLPurchase purchase, final LLInterfaces.ILLIabConsumeFinishedListener listener)
            throws IIabAsyncInProgressException {
        flagStartAsync("consume");
        _handler.post(() -> {
            int response;
            try {
                response = _service.consumePurchase(API_VERSION, _context.getPackageName(), purchase.getToken());
            } catch (RemoteException e) {
                response = REMOTE_EXCEPTION;
            }
            flagEndAsync();
            listener.onConsumeFinished(purchase, new LLIabResult(response,
                    (response == 0 ? "Consumed " : "Error consuming ") + purchase.getSku()));
        });
    }

    // unbinds the service once the operations already on the main thread's queue have run
    public void disposeWhenFinished() {
        _handler.post(() -> {
            LLCustomDebug.logDebug(TAG, "Unbinding the billing service");
            if (_serviceConnection != null)
                _context.unbindService(_serviceConnection);
            _serviceConnection = null;
            _service = null;
        });
    }

    private void flagStartAsync(String operation) throws IIabAsyncInProgressException {
        if (_asyncOperation != null)
            throw new IIabAsyncInProgressException("Can't start " + operation + " while " + _asyncOperation
                    + " is in progress");
        _asyncOperation = operation;
    }

    private void flagEndAsync() {
        _asyncOperation = null;
    }

    private int queryPurchases(LLInventory inventory) throws RemoteException, JSONException {
        String continuationToken = null;
        do {
            Bundle owned = _service.getPurchases(API_VERSION, _context.getPackageName(), ITEM_TYPE_INAPP,
                    continuationToken);
            int response = responseCode(owned);
            if (response != 0)
                return response;
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data == null || signatures == null)
                return BAD_RESPONSE;
            for (int i = 0; i < data.size(); i++)
                inventory.putPurchase(new LLPurchase(data.get(i), signatures.get(i)));
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return 0;
    }

    // the details of the owned SKUs and of moreSkus, asked at most MAX_SKUS_PER_QUERY at a time
    private int querySkuDetails(LLInventory inventory, List<String> moreSkus) throws RemoteException, JSONException {
        Set<String> asked = new LinkedHashSet<>(inventory.getAllOwnedSkus());
        if (moreSkus != null)
            asked.addAll(moreSkus);
        List<String> skus = new ArrayList<>(asked);
        for (int i = 0; i < skus.size(); i += MAX_SKUS_PER_QUERY) {
            Bundle query = new Bundle();
            query.putStringArrayList("ITEM_ID_LIST",
                    new ArrayList<>(skus.subList(i, Math.min(i + MAX_SKUS_PER_QUERY, skus.size()))));
            Bundle details = _service.getSkuDetails(API_VERSION, _context.getPackageName(), ITEM_TYPE_INAPP, query);
            int response = responseCode(details);
            if (response != 0)
                return response;
            ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
            if (list == null)
                return BAD_RESPONSE;
            for (String json : list)
                inventory.putSkuDetails(new LLSkuDetails(json));
        }
        for (String sku : skus)
            inventory.addAskedSku(sku);
        return 0;
    }

    // a missing response code means OK
    private static int responseCode(Bundle bundle) {
        Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
        if (code == null)
            return 0;
        return code instanceof Number ? ((Number) code).intValue() : BAD_RESPONSE;
    }
}
