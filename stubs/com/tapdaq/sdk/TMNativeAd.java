// Stand-in for the Tapdaq SDK's native ad: the creative type and placement it was loaded for.
package com.tapdaq.sdk;

public class TMNativeAd {

    private final CreativeType mCreativeType;
    private final String mPlacement;

    TMNativeAd(CreativeType creativeType, String placement) {
        mCreativeType = creativeType;
        mPlacement = placement;
    }
}
