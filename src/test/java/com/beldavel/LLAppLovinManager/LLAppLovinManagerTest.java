package com.beldavel.LLAppLovinManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class LLAppLovinManagerTest {

    @Test
    public void rewardsOnlyAfterShowOfReadyVideo() {
        Robolectric.buildActivity(LLActivity.class).setup();
        final int[] rewards = {0};
        ILLLibSetCallback callback = (ILLLibSetCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ILLLibSetCallback.class}, (proxy, method, args) -> {
                    rewards[0] += method.getName().equals("OnCallback") ? 1 : 0;
                    return null;
                });

        LLAppLovinManager.LLApplovinInit();
        assertTrue(LLAppLovinManager.LLApplovinIsInterstitialReady());
        LLAppLovinManager.LLApplovinShowVideo(callback);
        assertEquals(1, rewards[0]);
        LLAppLovinManager.LLApplovinShowVideo(callback);
        assertEquals(1, rewards[0]);
        assertFalse(LLAppLovinManager.LLApplovinIsVideoReady());
        assertTrue(LLAppLovinManager.LLApplovinIsVideoReady());
        LLAppLovinManager.LLApplovinShowVideo(callback);
        assertEquals(2, rewards[0]);
    }
}
