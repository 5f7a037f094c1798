// Stand-in for the AppLovin ad SDK's AppLovinAdLoadListener (not served in a usable form).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
