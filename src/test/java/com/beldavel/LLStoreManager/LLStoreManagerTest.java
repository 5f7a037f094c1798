package com.beldavel.LLStoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.PlayStore;
import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LLStoreManagerTest {
    // the store manager binds the Play store once in this JVM: one stand-in serves every test,
    // and each test sells products of its own
    private static FailingPlayStore _store;
    private ActivityController<LLActivity> _controller;
    private LLActivity _activity;
    private final List<String> _calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        _controller = Robolectric.buildActivity(LLActivity.class).setup();
        _activity = _controller.get();
        if (_store == null)
            _store = new FailingPlayStore(_activity.getApplication());
        _store.setPaid(false);
        _store._failing = false;
        shadowOf(_activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), _store);
        LLStoreManager.LLStoreManagerRegisterCallbacks(callback("request"), callback("success"), callback("failed"),
                callback("restore"));
        Method getInstance = LLStoreManager.class.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        _activity.AddHandler(((LLStoreManager) getInstance.invoke(null)).getActivityListener());
        idle();
    }

    // the Play store, whose owned purchases can't be read while _failing
    private static class FailingPlayStore extends PlayStore {
        boolean _failing;

        FailingPlayStore(android.content.Context context) {
            super(context);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            if (!_failing)
                return super.getPurchases(apiVersion, packageName, type, continuationToken);
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 6); // error
            return answer;
        }
    }

    private ILLLibSetCallback callback(String name) {
        return (ILLLibSetCallback) Proxy.newProxyInstance(ILLLibSetCallback.class.getClassLoader(),
                new Class<?>[] {ILLLibSetCallback.class}, (proxy, method, args) -> {
                    _calls.add(name + Arrays.toString(args));
                    return null;
                });
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void request(String... ids) {
        LLStoreManager.LLStoreManagerRequestProducts(ids, ids.length);
        idle();
    }

    // buys the product; the purchase screen, when one opens, gives its own answer
    private void purchase(String id, String reward) {
        LLStoreManager.LLStoreManagerPurchaseProduct(id, reward);
        idle();
        ShadowActivity.IntentForResult screen = shadowOf(_activity).getNextStartedActivityForResult();
        if (screen != null) {
            assertEquals(5000, screen.requestCode);
            Instrumentation.ActivityResult answer = _store.purchaseScreenResult(screen.intent);
            shadowOf(_activity).callOnActivityResult(5000, answer.getResultCode(), answer.getResultData());
            idle();
        }
    }

    @Test
    public void requestsEachProductOnce() {
        _store.addProduct("known", "Gold", "A bag of gold", "$0.99");
        assertTrue(LLStoreManager.LLStoreManagerCanMakePurchase());
        request("known", "unknown");
        request("known", "unknown");

        assertEquals(List.of("request[known, true]", "request[unknown, false]"), _calls.stream().sorted().toList());
        assertEquals("Gold", LLStoreManager.LLStoreManagerLocalizedTitleProduct("known"));
        assertEquals("A bag of gold", LLStoreManager.LLStoreManagerLocalizedDescriptionProduct("known"));
        assertEquals("$0.99", LLStoreManager.LLStoreManagerLocalizedPriceProduct("known"));
        assertTrue(LLStoreManager.LLStoreManagerIsAvailableProduct("known"));
        assertNull(LLStoreManager.LLStoreManagerLocalizedPriceProduct("unknown"));
        assertFalse(LLStoreManager.LLStoreManagerIsAvailableProduct("unknown"));
    }

    @Test
    public void unpaidPurchaseFails() {
        _store.addProduct("car", "Car", "A fast car", "$4.99");
        request("car");
        _calls.clear();
        purchase("car", "reward_car");
        purchase("not_in_store", "reward_none");

        assertEquals(List.of("failed[car, reward_car]", "failed[not_in_store, reward_none]"), _calls);
    }

    @Test
    public void paidPurchaseConsumesConsumableOwnsOtherAndRestoresIt() {
        _store.addProduct("coins", "Coins", "Coins", "$0.99");
        _store.addProduct("no_ads", "No ads", "No ads", "$2.99");
        LLStoreManager.LLStoreManagerSetConsumableProducts(new String[] {"coins"}, 1);
        request("coins", "no_ads");
        _calls.clear();
        _store.setPaid(true);
        purchase("coins", "r1");
        purchase("coins", "r2");
        purchase("no_ads", "r3");
        purchase("no_ads", "r4");
        LLStoreManager.LLStoreManagerRestorePurchases();
        idle();

        assertEquals(List.of("success[coins, r1, false, false]", "success[coins, r2, false, false]",
                "success[no_ads, r3, false, false]", "success[no_ads, r4, true, false]"), _calls.subList(0, 4));
        assertTrue(_calls.contains("success[no_ads, , false, true]"));
        assertFalse(_calls.contains("success[coins, , false, true]"));
        assertEquals("restore[true]", _calls.get(_calls.size() - 1));
    }

    @Test
    public void requestMadeWhileAnotherRunsIsQueued() {
        _store.addProduct("queued", "Queued", "Queued", "$1.99");
        LLStoreManager.LLStoreManagerRequestProducts(new String[] {"queued"}, 1);
        LLStoreManager.LLStoreManagerRestorePurchases();
        idle();

        assertEquals("request[queued, true]", _calls.get(0));
        assertEquals(List.of("restore[true]"), _calls.stream().filter(c -> c.startsWith("restore")).toList());
        assertEquals("restore[true]", _calls.get(_calls.size() - 1));
    }

    @Test
    public void failedRestoreEndsTheRestore() {
        _store.addProduct("fuel", "Fuel", "Fuel", "$0.49");
        _store._failing = true;
        LLStoreManager.LLStoreManagerRestorePurchases();
        idle();
        _store._failing = false;
        request("fuel");

        assertEquals(List.of("restore[false]", "request[fuel, true]"), _calls);
    }

    @Test
    public void billingStartsAgainWhenTheActivityIsRecreated() {
        _store.addProduct("wheels", "Wheels", "Wheels", "$1.49");
        _controller.recreate();
        _activity = _controller.get();
        idle();
        request("wheels");
        purchase("wheels", "reward_wheels");

        assertEquals(List.of("request[wheels, true]", "failed[wheels, reward_wheels]"), _calls);
        assertTrue(LLStoreManager.LLStoreManagerCanMakePurchase());
    }
}
