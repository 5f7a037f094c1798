// Stand-in for the Tapdaq SDK's logger: writes to the Android log under the tag "Tapdaq".
package com.tapdaq.sdk.helpers;

import android.util.Log;

public class TLog {

    public static void debug(String message) {
        Log.d("Tapdaq", message);
    }

    public static void error(String message) {
        Log.e("Tapdaq", message);
    }
}
