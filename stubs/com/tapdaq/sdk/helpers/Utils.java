// Stand-in for the Tapdaq SDK's helpers: a fresh view id.
package com.tapdaq.sdk.helpers;

import android.view.View;

public class Utils {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
