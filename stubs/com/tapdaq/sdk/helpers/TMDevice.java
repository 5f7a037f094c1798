// Stand-in for the Tapdaq SDK's device helper: the screen's density.
package com.tapdaq.sdk.helpers;

import android.content.Context;

public class TMDevice {

    public static float getDeviceScaleAsFloat(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
