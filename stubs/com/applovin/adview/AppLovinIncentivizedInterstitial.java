// Stand-in for the AppLovin ad SDK's rewarded video, AppLovinIncentivizedInterstitial (not served in a
// usable form): a preload delivers an ad and makes it ready; showing the ready ad verifies its reward and
// uses it up; with no ad ready, a show does nothing.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private static final String TAG = "AppLovinIncentivized";
    private static int _loaded;
    private AppLovinAd _ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        _ad = new AppLovinAd("rewarded video #" + (++_loaded));
        Log.d(TAG, "preload: loaded " + _ad);
        listener.adReceived(_ad);
    }

    public boolean isAdReadyToDisplay() {
        return _ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener listener) {
        if (_ad == null) {
            Log.d(TAG, "show: no ad ready");
            return;
        }
        AppLovinAd ad = _ad;
        _ad = null;
        Log.d(TAG, "show: watched " + ad + ", reward verified");
        listener.userRewardVerified(ad, new HashMap<String, String>());
    }
}
