package com.beldavel.LLTapdaqManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LLTapdaqManagerTest {

    private final List<String> _calls = new ArrayList<String>();
    private LLActivity _activity;

    @Before
    public void setUp() {
        _activity = Robolectric.buildActivity(LLActivity.class).setup().get();
    }

    private ILLLibSetCallback callback(final String name) {
        return (ILLLibSetCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ILLLibSetCallback.class},
                (proxy, method, args) -> {
                    _calls.add(name + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
    }

    @Test
    public void initNeedsIdAndKeyAndRegistersThePlacementOrDefault() {
        TapdaqConfig before = Tapdaq.getInstance().config(_activity);
        LLTapdaqManager.LLTapdaqInit("", "key", "level_end", false, false);
        LLTapdaqManager.LLTapdaqInit("app", null, "level_end", false, false);
        assertSame(before, Tapdaq.getInstance().config(_activity));

        LLTapdaqManager.LLTapdaqInit("app", "key", "", false, false);
        assertEquals("default", Tapdaq.getInstance().config(_activity).getRegisteredPlacements().get(0).getTag());
        assertTrue(LLTapdaqManager.LLTapdaqIsInterstitialAvailable());
    }

    @Test
    public void showCallsBackShownAndFinishedThenLoadsTheNext() {
        LLTapdaqManager.LLTapdaqInit("app", "key", "level_end", false, false);
        LLTapdaqManager.LLTapdaqSetCallbacks(callback("shown"), callback("finished"));
        LLTapdaqManager.LLTapdaqShowInterstitial();
        assertEquals(Arrays.asList("shown[true]", "finished"), _calls);
        assertTrue(Tapdaq.getInstance().isInterstitialReady(_activity, "level_end"));
    }
}
