// Stand-in for the Tapdaq SDK's creative types, each for one ad type: 1 interstitial, 2 video, 3 rewarded video, 4 native.
package com.tapdaq.sdk;

public enum CreativeType {
    INTERSTITIAL_PORTRAIT(1),
    INTERSTITIAL_LANDSCAPE(1),
    VIDEO_INTERSTITIAL(2),
    REWARDED_VIDEO_INTERSTITIAL(3),
    NATIVE_SQUARE(4),
    NATIVE_BANNER(4);

    private final int mAdType;

    CreativeType(int adType) {
        mAdType = adType;
    }

    public boolean isForAdType(int adType) {
        return mAdType == adType;
    }
}
