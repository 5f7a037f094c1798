// Stand-in for Fabric's Crashlytics crash-report kit (not served in a usable form): a kit handed to Fabric.
package com.crashlytics.android;

public class Crashlytics {
    @Override
    public String toString() {
        return "Crashlytics";
    }
}
