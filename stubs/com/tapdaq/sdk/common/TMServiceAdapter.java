// Stand-in for the Tapdaq SDK's adapter around a network's service: it hands every call to the service.
package com.tapdaq.sdk.common;

import android.app.Activity;
import android.content.Context;

import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.model.TMAdSize;

public class TMServiceAdapter implements TMAdapter {

    private final TMAdapter mService;

    public TMServiceAdapter(Context context, TMAdapter service) {
        mService = service;
    }

    public String getName() { return mService.getName(); }

    public int getID() { return mService.getID(); }

    public String[] getPlacements() { return mService.getPlacements(); }

    public boolean isBannerAvailable(Context context, TMAdSize size) { return mService.isBannerAvailable(context, size); }

    public boolean canDisplayInterstitial(Context context) { return mService.canDisplayInterstitial(context); }

    public boolean canDisplayVideo(Context context) { return mService.canDisplayVideo(context); }

    public boolean canDisplayRewardedVideo(Context context) { return mService.canDisplayRewardedVideo(context); }

    public boolean canDisplayOfferwall(Context context) { return mService.canDisplayOfferwall(context); }

    public void loadInterstitial(Activity activity, String key, String placement, TMAdListener listener) {
        mService.loadInterstitial(activity, key, placement, listener);
    }

    public void loadVideo(Activity activity, String key, String placement, TMAdListener listener) {
        mService.loadVideo(activity, key, placement, listener);
    }

    public void loadRewardedVideo(Activity activity, String key, String placement, TMAdListener listener) {
        mService.loadRewardedVideo(activity, key, placement, listener);
    }

    public void loadOfferwall(Activity activity, TMAdListener listener) { mService.loadOfferwall(activity, listener); }

    public void showInterstitial(Activity activity, String placement, TMAdListener listener) {
        mService.showInterstitial(activity, placement, listener);
    }

    public void showVideo(Activity activity, String placement, TMAdListener listener) {
        mService.showVideo(activity, placement, listener);
    }

    public void showRewardedVideo(Activity activity, String placement, TMAdListener listener) {
        mService.showRewardedVideo(activity, placement, listener);
    }

    public void showOfferwall(Activity activity, TMAdListener listener) { mService.showOfferwall(activity, listener); }
}
