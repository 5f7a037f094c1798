// Stand-in for the Tapdaq SDK's placement: a tag and the creative types shown there.
package com.tapdaq.sdk.ads;

import com.tapdaq.sdk.CreativeType;

import java.util.List;

public class TapdaqPlacement {

    private final List<CreativeType> mCreativeTypes;
    private final String mTag;

    private TapdaqPlacement(List<CreativeType> creativeTypes, String tag) {
        mCreativeTypes = creativeTypes;
        mTag = tag;
    }

    public static TapdaqPlacement createPlacement(List<CreativeType> creativeTypes, String tag) {
        return new TapdaqPlacement(creativeTypes, tag);
    }

    public List<CreativeType> getCreativeTypes() {
        return mCreativeTypes;
    }

    public String getTag() {
        return mTag;
    }

    @Override
    public String toString() {
        return mTag + mCreativeTypes;
    }
}
