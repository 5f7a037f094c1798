// Stand-in for the Tapdaq SDK's initialisation listener: does nothing until overridden.
package com.tapdaq.sdk.listeners;

public class TMInitListener {

    public void didInitialise() {
    }
}
