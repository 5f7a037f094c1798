// Stand-in for the Tapdaq SDK's adapter of one mediated ad network.
package com.tapdaq.sdk.common;

import android.app.Activity;
import android.content.Context;

import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.model.TMAdSize;

public interface TMAdapter {

    String getName();

    int getID();

    String[] getPlacements();

    boolean isBannerAvailable(Context context, TMAdSize size);

    boolean canDisplayInterstitial(Context context);

    boolean canDisplayVideo(Context context);

    boolean canDisplayRewardedVideo(Context context);

    boolean canDisplayOfferwall(Context context);

    void loadInterstitial(Activity activity, String key, String placement, TMAdListener listener);

    void loadVideo(Activity activity, String key, String placement, TMAdListener listener);

    void loadRewardedVideo(Activity activity, String key, String placement, TMAdListener listener);

    void loadOfferwall(Activity activity, TMAdListener listener);

    void showInterstitial(Activity activity, String placement, TMAdListener listener);

    void showVideo(Activity activity, String placement, TMAdListener listener);

    void showRewardedVideo(Activity activity, String placement, TMAdListener listener);

    void showOfferwall(Activity activity, TMAdListener listener);
}
