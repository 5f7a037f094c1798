// Stand-in for the Tapdaq SDK's config: the placements the app registers, and the creative types the SDK knows.
package com.tapdaq.sdk;

import android.content.Context;

import com.tapdaq.sdk.ads.TapdaqPlacement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TapdaqConfig {

    private final List<TapdaqPlacement> mPlacements = new ArrayList<>();

    public TapdaqConfig(Context context) {
    }

    public void registerPlacement(TapdaqPlacement placement) {
        mPlacements.add(placement);
    }

    public List<TapdaqPlacement> getRegisteredPlacements() {
        return mPlacements;
    }

    public List<CreativeType> getSupportedCreativeTypes() {
        return new ArrayList<>(Arrays.asList(CreativeType.values()));
    }
}
