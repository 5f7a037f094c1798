// Stand-in for the Tapdaq SDK's ad listener: its events do nothing until overridden.
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;

import java.util.Map;

public class TMAdListener {

    private boolean mAutoRetry = true;

    public void setAutoRetry(boolean autoRetry) {
        mAutoRetry = autoRetry;
    }

    public void didLoad() {
    }

    public void didFailToLoad(TMAdError error) {
    }

    public void willDisplay() {
    }

    public void didDisplay() {
    }

    public void didClick() {
    }

    public void didClose() {
    }

    public void didComplete() {
    }

    public void didEngagement() {
    }

    public void didCustomEvent(Map<Object, Object> data) {
    }

    public void didVerify(String location, String reward, int value, boolean verifySuccess, Map<Object, Object> customData) {
    }

    public void didRewardFail(TMAdError error) {
    }

    public void onUserDeclined() {
    }
}
