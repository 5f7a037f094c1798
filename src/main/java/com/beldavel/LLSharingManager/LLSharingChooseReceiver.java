/*
 * Receives the broadcast sent when a share target is picked and forwards it to LLSharingManager.
 */
package com.beldavel.LLSharingManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LLSharingChooseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LLSharingManager.OnLinkOpened();
    }
}
