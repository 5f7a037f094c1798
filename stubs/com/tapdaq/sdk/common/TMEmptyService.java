// Stand-in for the Tapdaq SDK's service of a network whose SDK is not in the app: it shows nothing and fails every load.
package com.tapdaq.sdk.common;

import android.app.Activity;
import android.content.Context;

import com.tapdaq.sdk.adnetworks.TMMediationNetworks;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.model.TMAdSize;

public class TMEmptyService implements TMAdapter {

    private final int mId;

    public TMEmptyService(int id) {
        mId = id;
    }

    public String getName() {
        return TMMediationNetworks.getName(mId);
    }

    public int getID() {
        return mId;
    }

    public String[] getPlacements() {
        return new String[0];
    }

    public boolean isBannerAvailable(Context context, TMAdSize size) {
        return false;
    }

    public boolean canDisplayInterstitial(Context context) {
        return false;
    }

    public boolean canDisplayVideo(Context context) {
        return false;
    }

    public boolean canDisplayRewardedVideo(Context context) {
        return false;
    }

    public boolean canDisplayOfferwall(Context context) {
        return false;
    }

    public void loadInterstitial(Activity activity, String key, String placement, TMAdListener listener) {
        fail(listener);
    }

    public void loadVideo(Activity activity, String key, String placement, TMAdListener listener) {
        fail(listener);
    }

    public void loadRewardedVideo(Activity activity, String key, String placement, TMAdListener listener) {
        fail(listener);
    }

    public void loadOfferwall(Activity activity, TMAdListener listener) {
        fail(listener);
    }

    public void showInterstitial(Activity activity, String placement, TMAdListener listener) {
    }

    public void showVideo(Activity activity, String placement, TMAdListener listener) {
    }

    public void showRewardedVideo(Activity activity, String placement, TMAdListener listener) {
    }

    public void showOfferwall(Activity activity, TMAdListener listener) {
    }

    private void fail(TMAdListener listener) {
        listener.didFailToLoad(new TMAdError(0, getName() + " SDK is not in the app"));
    }
}
