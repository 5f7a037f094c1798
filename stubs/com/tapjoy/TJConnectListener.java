// Stand-in for the Tapjoy ad SDK's TJConnectListener (not served in a usable form).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectFailure();

    void onConnectSuccess();
}
