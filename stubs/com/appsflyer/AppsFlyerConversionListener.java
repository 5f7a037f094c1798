// Stand-in for the AppsFlyer attribution SDK's AppsFlyerConversionListener (not served in a usable form).
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onAppOpenAttribution(Map<String, String> conversionData);

    void onAttributionFailure(String errorMessage);

    void onInstallConversionFailure(String errorMessage);
}
