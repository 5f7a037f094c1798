// Stand-in for the Tapdaq ad mediation SDK's entry point (the SDK is not served by any registry):
// it keeps the config it was given, makes each loaded ad ready and plays a ready ad's events when shown.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;

import com.tapdaq.sdk.helpers.TLog;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Tapdaq {

    private static final Tapdaq sInstance = new Tapdaq();

    private TapdaqConfig mConfig;
    private final Set<String> mReady = new HashSet<>();

    public static Tapdaq getInstance() {
        return sInstance;
    }

    public void initialize(Activity activity, String applicationId, String clientKey, TapdaqConfig config, TMInitListener listener) {
        mConfig = config;
        TLog.debug("Initialised app " + applicationId + " with placements " + config.getRegisteredPlacements());
        listener.didInitialise();
    }

    public TapdaqConfig config(Context context) {
        if (mConfig == null) {
            mConfig = new TapdaqConfig(context);
        }
        return mConfig;
    }

    public void loadInterstitial(Activity activity, String placement, TMAdListener listener) {
        load("Interstitial " + tag(placement), listener);
    }

    public boolean isInterstitialReady(Activity activity, String placement) {
        return mReady.contains("Interstitial " + tag(placement));
    }

    public void showInterstitial(Activity activity, String placement, TMAdListener listener) {
        show("Interstitial " + tag(placement), null, listener);
    }

    public void loadVideo(Activity activity, String placement, TMAdListener listener) {
        load("Video " + tag(placement), listener);
    }

    public void showVideo(Activity activity, String placement, TMAdListener listener) {
        show("Video " + tag(placement), null, listener);
    }

    public void loadRewardedVideo(Activity activity, String placement, TMAdListener listener) {
        load("Rewarded " + tag(placement), listener);
    }

    public void showRewardedVideo(Activity activity, String placement, TMAdListener listener) {
        show("Rewarded " + tag(placement), tag(placement), listener);
    }

    public void loadOfferwall(Activity activity, TMAdListener listener) {
        load("Offerwall", listener);
    }

    public void showOfferwall(Activity activity, TMAdListener listener) {
        show("Offerwall", null, listener);
    }

    public void loadNativeAdvert(Activity activity, CreativeType type, String placement, TMAdListener listener) {
        load("Native " + type + " " + tag(placement), listener);
    }

    public boolean isNativeAdvertReady(Activity activity, CreativeType type, String placement) {
        return mReady.contains("Native " + type + " " + tag(placement));
    }

    public TMNativeAd getNativeAdvert(Activity activity, CreativeType type, String placement, TMAdListener listener) {
        return mReady.remove("Native " + type + " " + tag(placement)) ? new TMNativeAd(type, tag(placement)) : null;
    }

    private static String tag(String placement) {
        return placement == null || placement.isEmpty() ? "default" : placement;
    }

    private void load(String ad, TMAdListener listener) {
        mReady.add(ad);
        TLog.debug("Loaded " + ad);
        listener.didLoad();
    }

    // rewardLocation: the placement that rewards the player, null for an ad without reward
    private void show(String ad, String rewardLocation, TMAdListener listener) {
        if (!mReady.remove(ad)) {
            return;
        }
        TLog.debug("Showing " + ad);
        listener.willDisplay();
        listener.didDisplay();
        if (rewardLocation != null) {
            listener.didVerify(rewardLocation, "Reward", 1, true, new HashMap<Object, Object>());
            listener.didComplete();
        }
        listener.didClose();
    }
}
