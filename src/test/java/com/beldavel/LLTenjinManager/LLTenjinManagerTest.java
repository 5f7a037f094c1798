package com.beldavel.LLTenjinManager;

import static org.junit.Assert.assertEquals;

import com.beldavel.LLActivity.LLActivity;
import com.tenjin.android.TenjinSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LLTenjinManagerTest {

    private ActivityController<LLActivity> _controller;

    @Before
    public void setUp() throws Exception {
        TenjinSDK.calls.clear();
        _controller = Robolectric.buildActivity(LLActivity.class).setup();
        // the singleton may have registered with an earlier test's activity
        Method getInstance = LLTenjinManager.class.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        _controller.get().AddHandler(((LLTenjinManager) getInstance.invoke(null)).getActivityListener());
    }

    @Test
    public void recordsParsedTransactionAndReconnectsOnResume() {
        LLTenjinManager.LLTenjinManagerInit("tenjinkey");
        LLTenjinManager.LLTenjinManagerCompleteTransaction("coins_pack", "USD", 2, "0.99");
        _controller.pause().resume();

        assertEquals(List.of("connect tenjinkey", "transaction coins_pack USD 2 0.99", "connect tenjinkey"),
                TenjinSDK.calls);
    }
}
