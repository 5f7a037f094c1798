// Stand-in for the AppLovin ad SDK's AppLovinSdk (not served in a usable form): only initializeSdk,
// which marks the SDK started, so that interstitials are ready.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    public static boolean initialized;

    public static void initializeSdk(Context context) {
        initialized = true;
        Log.d("AppLovinSdk", "initializeSdk for " + context.getPackageName());
    }
}
