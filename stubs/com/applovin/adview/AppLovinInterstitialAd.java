// Stand-in for the AppLovin ad SDK's AppLovinInterstitialAd (not served in a usable form): an interstitial
// is ready once the SDK is initialised; a show logs what it shows.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static boolean isAdReadyToDisplay(Context context) {
        return AppLovinSdk.initialized;
    }

    public static void show(Context context) {
        Log.d("AppLovinInterstitialAd", AppLovinSdk.initialized ? "show: interstitial shown" : "show: no ad ready");
    }
}
