// Stand-in for Fabric's Answers analytics kit (not served in a usable form): a kit handed to Fabric.
package com.crashlytics.android.answers;

public class Answers {
    @Override
    public String toString() {
        return "Answers";
    }
}
