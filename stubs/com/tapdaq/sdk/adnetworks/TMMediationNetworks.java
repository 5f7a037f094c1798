// Stand-in for the Tapdaq SDK's list of the ad networks it mediates; a network's id is its index.
package com.tapdaq.sdk.adnetworks;

public class TMMediationNetworks {

    private static final String[] NAMES = {"AdMob", "Facebook", "AppLovin", "Tapjoy", "Vungle"};

    public static int getTotalNetworks() {
        return NAMES.length;
    }

    public static String getName(int id) {
        return NAMES[id];
    }
}
