// Stand-in for the AppLovin ad SDK's AppLovinAd (not served in a usable form): an ad, named when loaded.
package com.applovin.sdk;

public class AppLovinAd {
    private final String _name;

    public AppLovinAd(String name) {
        _name = name;
    }

    @Override
    public String toString() {
        return _name;
    }
}
