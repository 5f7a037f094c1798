// Stand-in for the Tapdaq SDK's banner view: keeps the size of the banner it loaded until destroyed,
// and shows it as a plain coloured box in place of the ad's art.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMAdapter;
import com.tapdaq.sdk.helpers.TLog;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.model.TMAdSize;

public class TMBannerAdView extends View {

    private TMAdSize mSize;

    public TMBannerAdView(Context context) {
        super(context);
    }

    public void load(Activity activity, TMAdSize size, TMAdListener listener) {
        mSize = size;
        setBackgroundColor(0xFF90CAF9);
        TLog.debug("Loaded banner " + size.name);
        listener.didLoad();
    }

    public void load(Activity activity, TMAdSize size, TMAdapter adapter, TMAdListener listener) {
        if (adapter.isBannerAvailable(activity, size)) {
            load(activity, size, listener);
        } else {
            listener.didFailToLoad(new TMAdError(0, adapter.getName() + " has no " + size.name + " banner"));
        }
    }

    public void destroy(Context context) {
        TLog.debug("Destroyed banner " + (mSize == null ? null : mSize.name));
        mSize = null;
        setBackground(null);
    }
}
