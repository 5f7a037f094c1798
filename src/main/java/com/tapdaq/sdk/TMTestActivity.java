/*
 * Provides a debug screen that builds its whole view tree in code and lets a tester load and show
 * interstitial, video, rewarded, banner, offerwall and native ads. Requests go either through the
 * Tapdaq singleton, using the placement picked in a spinner, or straight to one chosen network
 * adapter. onCreate builds the layout, wires the buttons and fills the network list and placement
 * spinners, then restores any saved panel and log. Three full-size panels are stacked in one
 * RelativeLayout: the network list, the adapter controls panel and the native panel. Which of them
 * is visible decides what back and state saving do. mSelectedAdapter picks the route for every
 * button, and ad callbacks are logged to an on-screen list.
 */
package com.tapdaq.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tapdaq.sdk.adnetworks.TMMediationNetworks;
import com.tapdaq.sdk.adnetworks.TMService;
import com.tapdaq.sdk.ads.TapdaqPlacement;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMAdapter;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.common.TMEmptyService;
import com.tapdaq.sdk.debug.TMDebugAdapater;
import com.tapdaq.sdk.debug.TMNativeAdsAdapter;
import com.tapdaq.sdk.debug.TMServiceAdapter;
import com.tapdaq.sdk.helpers.TLog;
import com.tapdaq.sdk.helpers.TMDevice;
import com.tapdaq.sdk.helpers.Utils;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.model.TMAdSize;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Everything runs on the activity's own fields; panel visibility is the only navigation state, and
 * it is saved and restored through the instance-state Bundle.
 */
public class TMTestActivity extends Activity {

    /**
     * Lives inside the adapter panel; OnClickShowBanner replaces its layout params and loads it,
     * and OnClickClearBanner destroys it.
     */
    private TMBannerAdView mBanner;

    /**
     * White, full-size panel added last to the base layout, so when visible it draws over the
     * network list; hidden again by the back key.
     */
    private RelativeLayout mNativeLayout;
    private ListView mNativeListView;
    /**
     * Stays null until showNativeAds runs and is rebuilt on every call, which is why
     * AdListener.didLoad checks it before refreshing.
     */
    private TMNativeAdsAdapter mNativeAdapter;

    private Button mMediateBtn;
    private Button mNativeBtn;
    
    /**
     * Built from mAdapters, so a row's position is also the index of its adapter in that list.
     */
    private ListView mServiceListView;
    private TMServiceAdapter mServiceAdapter;

    /**
     * Holds all load and show controls, the banner and the log list; while it is VISIBLE it covers
     * the network list and the top button row.
     */
    private RelativeLayout mAdapterLayout;
    /**
     * Backing list of the on-screen log, newest entry first; its items are saved as JSON in
     * onSaveInstanceState and read back in restoreActivity.
     */
    private TMDebugAdapater mDebugAdapter;

    /**
     * Every adapter the service reports, followed by one TMEmptyService placeholder for each
     * network ID that has no adapter, in the order the list rows show.
     */
    private List<TMAdapter> mAdapters;

    /**
     * Null means "All" mode: buttons go through Tapdaq.getInstance() with the spinner's placement.
     * Otherwise the call goes directly to this adapter with the fixed "default" placement and the
     * spinners are ignored.
     */
    private TMAdapter mSelectedAdapter;

    private Button mShowInterstitialBtn;
    private Button mShowVideoBtn;
    private Button mShowRewardedVideoBtn;

    private Button mShowBannerBtn;
    private Button mClearBannerBtn;
    private Button mLoadInterstitialBtn;
    private Button mLoadVideoBtn;
    private Button mLoadRewardedVideoBtn;

    /**
     * The three placement spinners are filled from getPlacements with type codes 1, 2 and 3; they
     * are read only in "All" mode.
     */
    private Spinner mStaticInterstitialSpinner;
    private Spinner mVideoInterstitialSpinner;
    private Spinner mRewardedIntersitialSpinner;
    /**
     * Its positions 0 to 5 follow the sizes array built in onCreate, and OnClickShowBanner maps
     * each position back to a size.
     */
    private Spinner mBannerSpinner;

    private Button mLoadOfferwallBtn;
    private Button mShowOfferwallBtn;

    private ListView mDebugListView;

    /**
     * One instance is created per request and shared by no other request; each callback turns the
     * event into a line in the on-screen log.
     */
    private class AdListener extends TMAdListener {

        @Override
        public void didClick() {
            log("didClick");
        }

        @Override
        public void didClose() {
            log("didClose");
        }

        @Override
        public void didComplete() {
            log("didComplete");
        }

        @Override
        public void didCustomEvent(Map<Object, Object> data) {
            log("didCustomEvent " + data.toString());
        }

        @Override
        public void didDisplay() {
            log("didDisplay");
        }

        @Override
        public void didEngagement() {
            log("didEngagement");
        }

        @Override
        public void didFailToLoad(TMAdError tmAdError) {
            log("didFailToLoad. Errorcode: " + tmAdError.getErrorCode() + " Message: " + tmAdError.getErrorMessage());
        }

        @Override
        public void didLoad() {
            log("didLoad");
            // A native load can finish after the panel was opened, so the list is told to redraw;
            // loads started before the native panel exists skip this.
            if (mNativeAdapter != null) {
                mNativeAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void didRewardFail(TMAdError tmAdError) {
            // Unlike the other callbacks, this one also passes the failure to the base class
            // before logging.
            super.didRewardFail(tmAdError);

            log("didRewardFail. Errorcode: " + tmAdError.getErrorCode() + " Message: " + tmAdError.getErrorMessage());
        }

        @Override
        public void didVerify(String reward, String value, int custom, boolean verifySuccess, Map<Object, Object> customData) {
            // Locale.ENGLISH keeps the %d and %b output the same on any device. For example, with
            // arguments "main", "coins", 10, true and an empty map, it logs "didVerify - Location:
            // main. Reward: coins. Value: 10. Valid: true. Custom Data: {}".
            log(String.format(Locale.ENGLISH, "didVerify - Location: %s. Reward: %s. Value: %d. Valid: %b. Custom Data: %s", reward, value, custom, verifySuccess, customData.toString()));
        }

        @Override
        public void onUserDeclined() {
            log("onUserDeclined");
        }

        @Override
        public void willDisplay() {
            log("willDisplay");
        }
    }

    /**
     * Opens the native ads panel over the network list.
     */
    private class OnClickNativeAds implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showNativeAds();
        }
    }

    /**
     * Opens the adapter panel with no adapter selected, which is "All" mode.
     */
    private class OnClickMediate implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showAdapterView(null);
        }
    }

    /**
     * Attached to every row of the network list by TMServiceAdapter; the clicked view is mapped
     * back to its row.
     */
    private class OnClickAdapter implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // ListView returns INVALID_POSITION (-1) when the view is not part of a visible row,
            // and the check below drops that case.
            int index = mServiceListView.getPositionForView(v);

            if (index >= 0) {
                // The row was clicked
                TMAdapter adapter = mAdapters.get(index);
                if (adapter != null) {
                    TLog.debug("Click " + adapter.getName());
                }
                // A null entry would open the panel in "All" mode, because showAdapterView treats
                // null that way.
                showAdapterView(adapter);
            }
        }
    }

    private class OnClickLoadInterstitial implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Only the direct adapter path turns auto retry off on its listener; the Tapdaq path
            // passes a listener with its default setting.
            if (mSelectedAdapter != null) {
                log("Load Interstitial with: " + mSelectedAdapter.getName());
                AdListener listener = new AdListener();
                listener.setAutoRetry(false);
                mSelectedAdapter.loadInterstitial(TMTestActivity.this, "", "default", listener);
            } else {
                // getSelectedItem returns null when the spinner is empty, i.e. when no adapter
                // offers interstitials, and that null is passed on as the placement.
                String placement = (String) mStaticInterstitialSpinner.getSelectedItem();
                Tapdaq.getInstance().loadInterstitial(TMTestActivity.this, placement, new AdListener());
            }
        }
    }

    private class OnClickLoadVideoInterstitial implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (mSelectedAdapter != null) {
                log("Load Video Interstitial with: " + mSelectedAdapter.getName());
                AdListener listener = new AdListener();
                listener.setAutoRetry(false);
                // Same empty string and "default" placement as the interstitial load, so the
                // adapter never sees a spinner choice.
                mSelectedAdapter.loadVideo(TMTestActivity.this, "", "default", listener);
            } else {
                // Reads the video spinner, not the interstitial one; each ad type keeps its own
                // placement list.
                String placement = (String) mVideoInterstitialSpinner.getSelectedItem();
                Tapdaq.getInstance().loadVideo(TMTestActivity.this, placement, new AdListener());
            }
        }
    }

    private class OnClickLoadRewardedInterstitial implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (mSelectedAdapter != null) {
                log("Load Rewarded Interstitial with: " + mSelectedAdapter.getName());
                AdListener listener = new AdListener();
                listener.setAutoRetry(false);
                // The rewarded load follows the same two-route pattern as the other load buttons.
                mSelectedAdapter.loadRewardedVideo(TMTestActivity.this, "", "default", listener);
            } else {

                String placement = (String) mRewardedIntersitialSpinner.getSelectedItem();
                Tapdaq.getInstance().loadRewardedVideo(TMTestActivity.this, placement, new AdListener());
            }
        }
    }

    private class OnClickShowInterstitial implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // A show on the adapter path uses "default", so it matches only what the adapter load
            // button loaded under that placement.
            if (mSelectedAdapter != null) {
                log("Show Interstitial with: " + mSelectedAdapter.getName());
                AdListener listener = new AdListener();
                listener.setAutoRetry(false);
                mSelectedAdapter.showInterstitial(TMTestActivity.this, "default", listener);
            } else {
                log("Show Interstitial");
                // Show must use the same spinner value that was used to load, since the load and
                // show buttons of a row share one spinner.
                String placement = (String) mStaticInterstitialSpinner.getSelectedItem();
                Tapdaq.getInstance().showInterstitial(TMTestActivity.this, placement, new AdListener());
            }
        }
    }

    private class OnClickShowVideoInterstitial implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (mSelectedAdapter != null) {
                log("Show Video Interstitial with: " + mSelectedAdapter.getName());
                AdListener listener = new AdListener();
                listener.setAutoRetry(false);
                mSelectedAdapter.showVideo(TMTestActivity.this, "default", listener);
            } else {
                log("Show Video Interstitial");
                String placement = (String) mVideoInterstitialSpinner.getSelectedItem();
                // The placement is read at click time, so changing the spinner between load and
                // show asks for a different placement.
                Tapdaq.getInstance().showVideo(TMTestActivity.this, placement, new AdListener());
            }
        }
    }

    private class OnClickShowRewardInterstitial implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (mSelectedAdapter != null) {
                log("Show Reward Interstitial with: " + mSelectedAdapter.getName());
                AdListener listener = new AdListener();
                listener.setAutoRetry(false);
                mSelectedAdapter.showRewardedVideo(TMTestActivity.this, "default", listener);
            } else {
                log("Show Reward Interstitial");
                String placement = (String) mRewardedIntersitialSpinner.getSelectedItem();
                // Rewarded results arrive through didVerify or didRewardFail on the new
                // AdListener.
                Tapdaq.getInstance().showRewardedVideo(TMTestActivity.this, placement, new AdListener());
            }
        }
    }

    /**
     * Works out a banner size from the spinner, resizes the banner view to match in pixels, then
     * loads it through the selected route.
     */
    private class OnClickShowBanner implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The starting STANDARD value covers any position outside 0 to 5, so size is never
            // null when it is read below.
            TMAdSize size = TMBannerAdSizes.STANDARD;

            switch (mBannerSpinner.getSelectedItemPosition()) {
                case 0:
                    size = TMBannerAdSizes.STANDARD;
                    break;
                case 1:
                    size = TMBannerAdSizes.LARGE;
                    break;
                case 2:
                    size = TMBannerAdSizes.MEDIUM_RECT;
                    break;
                case 3:
                    size = TMBannerAdSizes.LEADERBOARD;
                    break;
                case 4:
                    size = TMBannerAdSizes.FULL;
                    break;
                case 5:
                    // The smart size is the panel width turned from pixels into density units,
                    // with a fixed height of 50. For example, a 1080 px wide panel at density 3.0
                    // gives 360x50. Before the first layout getWidth is 0, which gives width 0 and
                    // falls back to WRAP_CONTENT below.
                    size = new TMAdSize((int) (mAdapterLayout.getWidth() / TMDevice.getDeviceScaleAsFloat(TMTestActivity.this)), 50, TMBannerAdSizes.SMART.name);
                    break;
            }

            float density = TMDevice.getDeviceScaleAsFloat(TMTestActivity.this);

            // Converts density units back to pixels for the layout params; a 320x50 size at
            // density 2.0 becomes 640x100 px. The cast drops any fraction.
            int width = (int)(size.width * density);
            int height = (int)(size.height * density);

            // A width or height that is zero or negative cannot be used as a pixel size, so that
            // side wraps its content instead.
            if (width <= 0) {
                width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            
            if (height <= 0) {
                height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }

            // New LayoutParams start with no rules, so the placement rules from createLayout are
            // set again. Without them the banner would move to the top-left of the panel.
            RelativeLayout.LayoutParams bannerLayout = new RelativeLayout.LayoutParams(width, height);
            bannerLayout.addRule(RelativeLayout.BELOW, mShowOfferwallBtn.getId());
            bannerLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mBanner.setLayoutParams(bannerLayout);
            mBanner.requestLayout();

            // The adapter path passes the adapter to the banner view; the other path leaves the
            // choice of network to the banner view.
            if (mSelectedAdapter != null) {
                log("Load Banner with: " + mSelectedAdapter.getName());
                mBanner.load(TMTestActivity.this, size, mSelectedAdapter, new AdListener());
            } else {
                log("Load Banner");
                mBanner.load(TMTestActivity.this, size, new AdListener());
            }
        }
    }

    private class OnClickClearBanner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            log("Clear Banner");
            // The same view is reused for the next load; only its loaded content is destroyed.
            mBanner.destroy(TMTestActivity.this);
        }
    }

    private class OnClickLoadOfferwall implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Offerwalls take no placement on either route.
            if (mSelectedAdapter != null) {
                mSelectedAdapter.loadOfferwall(TMTestActivity.this, new AdListener());
            } else {
                Tapdaq.getInstance().loadOfferwall(TMTestActivity.this, new AdListener());
            }
        }
    }

    private class OnClickShowOfferwall implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (mSelectedAdapter != null) {
                mSelectedAdapter.showOfferwall(TMTestActivity.this, new AdListener());
            } else {
                Tapdaq.getInstance().showOfferwall(TMTestActivity.this, new AdListener());
            }
        }
    }

    /**
     * Each row of the native list gets this handler; the clicked button's text names the creative
     * type to use.
     */
    private class OnClickShowNativeAd implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Matching against the supported types ignores case. If more than one type matches,
            // the last one wins, and if none matches the click does nothing.
            String type = ((Button) v).getText().toString();

            CreativeType adType = null;

            for (CreativeType t : Tapdaq.getInstance().config(TMTestActivity.this).getSupportedCreativeTypes()) {
                if (t.toString().equalsIgnoreCase(type)) {
                    adType = t;
                }
            }

            if (adType != null) {

                // mNativeAdapter must exist here; it does, because this handler is attached only
                // to rows that the adapter itself creates.
                String placement = mNativeAdapter.getPlacement(adType.toString());

                // Two-click flow: when nothing is cached, the first click starts a load. Once the
                // SDK reports the ad ready, a later click fetches it and opens it in
                // TMTestNativeActivity.
                if (Tapdaq.getInstance().isNativeAdvertReady(TMTestActivity.this, adType, placement)) {
                    TMNativeAd ad = Tapdaq.getInstance().getNativeAdvert(TMTestActivity.this, adType, placement, new AdListener());

                    if (ad != null) {
                        // The ad is serialized with Gson into the "Ad" extra. Nothing opens if the
                        // manifest lacks the activity, and isActivityAvailable then logs an error.
                        if (isActivityAvailable(TMTestActivity.this, TMTestNativeActivity.class)) {
                            Intent intent = new Intent(TMTestActivity.this, TMTestNativeActivity.class);
                            intent.putExtra("Ad", new Gson().toJson(ad));
                            startActivity(intent);

                            TLog.debug("Native Ad Received");
                        }
                    } else {
                        // Reached when the SDK said an ad was ready but getNativeAdvert still
                        // returned null.
                        AlertDialog.Builder alert = new AlertDialog.Builder(TMTestActivity.this);
                        alert.setTitle("No ad available");
                        alert.setPositiveButton("OK", null);
                        alert.setCancelable(true);
                        alert.create().show();
                    }
                } else {
                    Tapdaq.getInstance().loadNativeAdvert(TMTestActivity.this, adType, placement, new AdListener()); 
                }
            }
        }


    }


    // Kills the process when the app is not signed with the expected certificate
    private void verifySignature() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        if (packageInfo.signatures[0].hashCode() != 1961694519) {
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
            int i = 0/0;
        }
    }

    /**
     * Creates every view and assigns the view fields, so onCreate must call it before wiring
     * listeners. Children of baseLayout are drawn in the order added, so the later white panels
     * hide the network list when visible.
     */
    private View createLayout() {
        TMDevice.getDeviceScaleAsFloat(this);

        // Create the layout
        RelativeLayout baseLayout = new RelativeLayout(this);

        // Create the mediate and native buttons
        LinearLayout buttonLayout = new LinearLayout(TMTestActivity.this);
        // IDs are generated only for views that a RelativeLayout rule refers to; views no rule
        // points at are left without one.
        buttonLayout.setId(Utils.generateViewId());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams buttons = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The two buttons have equal weights, so they share the leftover row width equally.
        btnParams.weight = 0.5f;

        mMediateBtn = new Button(TMTestActivity.this);
        mMediateBtn.setText("Mediate");
        buttonLayout.addView(mMediateBtn, btnParams);

        mNativeBtn = new Button(TMTestActivity.this);
        mNativeBtn.setText("Native");
        buttonLayout.addView(mNativeBtn, btnParams);

        baseLayout.addView(buttonLayout, buttons);



        // Create the service list view
        mServiceListView = new ListView(TMTestActivity.this);
        RelativeLayout.LayoutParams mediateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The network list fills the rest of the screen under the Mediate/Native row.
        mediateParams.addRule(RelativeLayout.BELOW, buttonLayout.getId());
        baseLayout.addView(mServiceListView, mediateParams);



        // Adapter controls layout
        mAdapterLayout = new RelativeLayout(TMTestActivity.this);
        RelativeLayout.LayoutParams insideButtons = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The panel starts hidden; at MATCH_PARENT it covers the whole base layout, button row
        // included, once shown.
        mAdapterLayout.setVisibility(View.GONE);
        mAdapterLayout.setBackgroundColor(Color.WHITE);
        baseLayout.addView(mAdapterLayout, insideButtons);
        

        // Load Interstitial Button
        mLoadInterstitialBtn = new Button(TMTestActivity.this);
        mLoadInterstitialBtn.setId(Utils.generateViewId());
        mLoadInterstitialBtn.setText("Load");
        RelativeLayout.LayoutParams loadInterstitialButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mAdapterLayout.addView(mLoadInterstitialBtn, loadInterstitialButton);

        // Load Video Button
        mLoadVideoBtn = new Button(TMTestActivity.this);
        mLoadVideoBtn.setId(Utils.generateViewId());
        mLoadVideoBtn.setText("Load");
        RelativeLayout.LayoutParams loadVideoButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The three Load buttons form the first column, stacked top to bottom as interstitial,
        // video and rewarded.
        loadVideoButton.addRule(RelativeLayout.BELOW, mLoadInterstitialBtn.getId());
        mAdapterLayout.addView(mLoadVideoBtn, loadVideoButton);

        // Load Rewarded Video Button
        mLoadRewardedVideoBtn = new Button(TMTestActivity.this);
        mLoadRewardedVideoBtn.setId(Utils.generateViewId());
        mLoadRewardedVideoBtn.setText("Load");
        RelativeLayout.LayoutParams loadRewardedButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadRewardedButton.addRule(RelativeLayout.BELOW, mLoadVideoBtn.getId());
        mAdapterLayout.addView(mLoadRewardedVideoBtn, loadRewardedButton);


        // Show Interstitial Button
        mShowInterstitialBtn = new Button(TMTestActivity.this);
        mShowInterstitialBtn.setId(Utils.generateViewId());
        mShowInterstitialBtn.setText("Show Interstitial");
        RelativeLayout.LayoutParams showInterstitialButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each Show button sits right of the Load button in its row; ALIGN_TOP below keeps the
        // rows level when button heights differ.
        showInterstitialButton.addRule(RelativeLayout.RIGHT_OF, mLoadInterstitialBtn.getId());
        mAdapterLayout.addView(mShowInterstitialBtn, showInterstitialButton);

        // Show Video Button
        mShowVideoBtn = new Button(TMTestActivity.this);
        mShowVideoBtn.setId(Utils.generateViewId());
        mShowVideoBtn.setText("Show Video Interstitial");
        RelativeLayout.LayoutParams showVideoButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        showVideoButton.addRule(RelativeLayout.ALIGN_TOP, mLoadVideoBtn.getId());
        showVideoButton.addRule(RelativeLayout.BELOW, mShowInterstitialBtn.getId());
        showVideoButton.addRule(RelativeLayout.RIGHT_OF, mLoadVideoBtn.getId());
        mAdapterLayout.addView(mShowVideoBtn, showVideoButton);

        // Show Rewarded Video Button
        mShowRewardedVideoBtn = new Button(TMTestActivity.this);
        mShowRewardedVideoBtn.setId(Utils.generateViewId());
        mShowRewardedVideoBtn.setText("Show Rewarded");
        RelativeLayout.LayoutParams showRewardedButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        showRewardedButton.addRule(RelativeLayout.ALIGN_TOP, mLoadRewardedVideoBtn.getId());
        showRewardedButton.addRule(RelativeLayout.BELOW, mShowVideoBtn.getId());
        showRewardedButton.addRule(RelativeLayout.RIGHT_OF, mLoadRewardedVideoBtn.getId());
        mAdapterLayout.addView(mShowRewardedVideoBtn, showRewardedButton);


        // Show Banner Button
        mShowBannerBtn = new Button(TMTestActivity.this);
        mShowBannerBtn.setId(Utils.generateViewId());
        mShowBannerBtn.setText("Banner");
        RelativeLayout.LayoutParams showBannerButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner row sits under the rewarded row, and the spinner and Clear button are
        // stretched to the Banner button's height.
        showBannerButton.addRule(RelativeLayout.BELOW, mShowRewardedVideoBtn.getId());
        mAdapterLayout.addView(mShowBannerBtn, showBannerButton);

        // Banner Spinner
        mBannerSpinner = new Spinner(TMTestActivity.this);
        mBannerSpinner.setId(Utils.generateViewId());
        RelativeLayout.LayoutParams bannerSpinner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerSpinner.addRule(RelativeLayout.ALIGN_TOP, mShowBannerBtn.getId());
        bannerSpinner.addRule(RelativeLayout.ALIGN_BOTTOM, mShowBannerBtn.getId());
        bannerSpinner.addRule(RelativeLayout.RIGHT_OF, mShowBannerBtn.getId());
        mAdapterLayout.addView(mBannerSpinner, bannerSpinner);

        // Clear Banner Button
        mClearBannerBtn = new Button(TMTestActivity.this);
        mClearBannerBtn.setText("Clear");
        RelativeLayout.LayoutParams clearBannerButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        clearBannerButton.addRule(RelativeLayout.RIGHT_OF, mBannerSpinner.getId());
        clearBannerButton.addRule(RelativeLayout.ALIGN_TOP, mShowBannerBtn.getId());
        clearBannerButton.addRule(RelativeLayout.ALIGN_BOTTOM, mShowBannerBtn.getId());
        clearBannerButton.addRule(RelativeLayout.RIGHT_OF, mBannerSpinner.getId());
        mAdapterLayout.addView(mClearBannerBtn, clearBannerButton);

        // Load Offerwall button
        mLoadOfferwallBtn = new Button(TMTestActivity.this);
        mLoadOfferwallBtn.setId(Utils.generateViewId());
        mLoadOfferwallBtn.setText("Load");
        RelativeLayout.LayoutParams loadOfferwallButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The offerwall row comes under the banner row, and the banner view itself is placed under
        // this row.
        loadOfferwallButton.addRule(RelativeLayout.BELOW, mShowBannerBtn.getId());
        mAdapterLayout.addView(mLoadOfferwallBtn, loadOfferwallButton);

        // Show Offerwall button
        mShowOfferwallBtn = new Button(TMTestActivity.this);
        mShowOfferwallBtn.setId(Utils.generateViewId());
        mShowOfferwallBtn.setText("Show Offerwall");
        RelativeLayout.LayoutParams showOfferwallButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        showOfferwallButton.addRule(RelativeLayout.BELOW, mShowBannerBtn.getId());
        showOfferwallButton.addRule(RelativeLayout.RIGHT_OF, mLoadOfferwallBtn.getId());
        mAdapterLayout.addView(mShowOfferwallBtn, showOfferwallButton);



        // Banner
        mBanner = new TMBannerAdView(TMTestActivity.this);
        mBanner.setId(Utils.generateViewId());
        RelativeLayout.LayoutParams bannerView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerView.addRule(RelativeLayout.BELOW, mShowOfferwallBtn.getId());
        bannerView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mAdapterLayout.addView(mBanner, bannerView);



        // add text view
        TextView text = new TextView(TMTestActivity.this);
        text.setId(Utils.generateViewId());
        text.setText("Logs");
        text.setTextSize(16);
        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The "Logs" label anchors to the offerwall Load button, and the log list hangs beneath
        // the label.
        textLayout.addRule(RelativeLayout.BELOW, mLoadOfferwallBtn.getId());
        mAdapterLayout.addView(text, textLayout);

        // Create the debug list view
        mDebugListView = new ListView(TMTestActivity.this);
        mDebugListView.setId(Utils.generateViewId());
        RelativeLayout.LayoutParams debugViewParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        debugViewParams.addRule(RelativeLayout.BELOW, text.getId());
        mAdapterLayout.addView(mDebugListView, debugViewParams);



        // Static interstitial placements to pick from
        mStaticInterstitialSpinner = new Spinner(TMTestActivity.this);
        // Each placement spinner sits right of its row's Show button and takes that button's
        // height.
        RelativeLayout.LayoutParams staticSpinner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        staticSpinner.addRule(RelativeLayout.ALIGN_TOP, mShowInterstitialBtn.getId());
        staticSpinner.addRule(RelativeLayout.ALIGN_BOTTOM, mShowInterstitialBtn.getId());
        staticSpinner.addRule(RelativeLayout.RIGHT_OF, mShowInterstitialBtn.getId());
        mAdapterLayout.addView(mStaticInterstitialSpinner, staticSpinner);

        // Video interstitial placements to pick from
        mVideoInterstitialSpinner = new Spinner(TMTestActivity.this);
        RelativeLayout.LayoutParams videoSpinner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        videoSpinner.addRule(RelativeLayout.ALIGN_TOP, mShowVideoBtn.getId());
        videoSpinner.addRule(RelativeLayout.ALIGN_BOTTOM, mShowVideoBtn.getId());
        videoSpinner.addRule(RelativeLayout.RIGHT_OF, mShowVideoBtn.getId());
        mAdapterLayout.addView(mVideoInterstitialSpinner, videoSpinner);

        // Rewarded interstitial Placements to pick from
        mRewardedIntersitialSpinner = new Spinner(TMTestActivity.this);
        RelativeLayout.LayoutParams rewardedSpinner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rewardedSpinner.addRule(RelativeLayout.ALIGN_TOP, mShowRewardedVideoBtn.getId());
        rewardedSpinner.addRule(RelativeLayout.ALIGN_BOTTOM, mShowRewardedVideoBtn.getId());
        rewardedSpinner.addRule(RelativeLayout.RIGHT_OF, mShowRewardedVideoBtn.getId());
        mAdapterLayout.addView(mRewardedIntersitialSpinner, rewardedSpinner);



        // Native Ads layout
        mNativeLayout = new RelativeLayout(TMTestActivity.this);
        // The native panel is added after the adapter panel, so it draws over both other panels.
        mNativeLayout.setVisibility(View.GONE);
        mNativeLayout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams nativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        baseLayout.addView(mNativeLayout, nativeLayoutParams);

        mNativeListView = new ListView(TMTestActivity.this);
        RelativeLayout.LayoutParams nativeListViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mNativeLayout.addView(mNativeListView, nativeListViewParams);

        return baseLayout;
    }

    /**
     * Type code 1 means interstitial, 2 video and 3 rewarded, matching the calls in onCreate. The
     * result is the union of placement names from every adapter able to show that type. For
     * example, adapters offering ["default","level"] and ["default"] give {"default","level"}; the
     * HashSet drops the duplicate and leaves the order unspecified.
     */
    private String[] getPlacements(Context context, int type) {
        List<TMAdapter> adapters = TMService.getInstance().getAllAdapters();

        Set<String> placements = new HashSet<>();

        for (TMAdapter adapter : adapters) {
            // The else-if chain still works for every type code: an adapter fails the first branch
            // whenever type is not 1 and moves on to the next.
            if (adapter.canDisplayInterstitial(context) && (type == 1)) {

                placements.addAll(Arrays.asList(adapter.getPlacements()));
            } else if (adapter.canDisplayVideo(context) && (type == 2)) {
                placements.addAll(Arrays.asList(adapter.getPlacements()));
            } else if (adapter.canDisplayRewardedVideo(context) && (type == 3)) {
                placements.addAll(Arrays.asList(adapter.getPlacements()));
            }
        }

        // Returns an empty array when no adapter qualifies, which leaves that spinner empty.
        return placements.toArray(new String[placements.size()]);
    }

    /**
     * The Intent names a class directly, so queryIntentActivities finds a match only when the
     * manifest declares that activity.
     */
    private boolean isActivityAvailable(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        List<ResolveInfo> ai = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (ai.size() > 0) {
            return true;
        } else {
            TLog.error(String.format(Locale.ENGLISH, "Class %s missing from AndroidManifest.xml", cls.getName()));
            return false;
        }
    }

    /**
     * SDK callbacks may arrive off the main thread, while the list adapter must be changed on it,
     * so every entry is posted to the main looper. Inserting at 0 keeps the newest line on top.
     */
    private void log(final String log) {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mDebugAdapter.insert(log, 0);
            }
        });
    }
    
    /**
     * Reads back the keys written by onSaveInstanceState. It needs mAdapters and mDebugAdapter, so
     * it must run after onCreate has built them.
     */
    private void restoreActivity(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("Layout")) {
                String layout = savedInstanceState.getString("Layout");
                
                if (layout != null) {
                    // An adapter is found by case-insensitive name, and the first match wins. If
                    // no name matches, no panel opens and the network list stays in view.
                    if (layout.equalsIgnoreCase("Adapter")) {
                        if (savedInstanceState.containsKey("Adapter")) {
                            String adapter = savedInstanceState.getString("Adapter");
                            for (TMAdapter a : mAdapters) {
                                if (a.getName().equalsIgnoreCase(adapter)) {
                                    showAdapterView(a);
                                    break;
                                }
                            }
                        } else {
                            // No "Adapter" key means the panel was saved in "All" mode.
                            showAdapterView(null);    
                        }
                    } else if (layout.equalsIgnoreCase("Native")) {
                        showNativeAds();
                    }
                }
            }
            
            if (savedInstanceState.containsKey("DebugData")) {
                String json = savedInstanceState.getString("DebugData");
                
                // TypeToken keeps the List<String> element type, which a plain List.class would
                // lose.
                Type debugType = new TypeToken<List<String>>(){}.getType();
                List<String> data = new Gson().fromJson(json, debugType);

                // The saved list was already newest-first, so appending it in order rebuilds the
                // same log.
                mDebugAdapter.addAll(data);
            }
        }
    }
    
    /**
     * Sets the routing mode used by every button, swaps the network list for the controls panel,
     * and shows only the controls the adapter supports.
     */
    private void showAdapterView(TMAdapter adapter) {
        mSelectedAdapter = adapter;
        
        mAdapterLayout.setVisibility(View.VISIBLE);
        mServiceListView.setVisibility(View.GONE);

        if (mSelectedAdapter != null) {
            TMTestActivity.this.setTitle(mSelectedAdapter.getName());

            // Banner support is checked only for the STANDARD size, so all six spinner sizes are
            // offered whenever that one is available.
            if (mSelectedAdapter.isBannerAvailable(this, TMBannerAdSizes.STANDARD)) {
                mShowBannerBtn.setVisibility(View.VISIBLE);
                mBannerSpinner.setVisibility(View.VISIBLE);
                mClearBannerBtn.setVisibility(View.VISIBLE);
            } else {
                mShowBannerBtn.setVisibility(View.GONE);
                mBannerSpinner.setVisibility(View.GONE);
                mClearBannerBtn.setVisibility(View.GONE);
            }

            if (mSelectedAdapter.canDisplayInterstitial(TMTestActivity.this)) {
                mShowInterstitialBtn.setVisibility(View.VISIBLE);
                mLoadInterstitialBtn.setVisibility(View.VISIBLE);
                mStaticInterstitialSpinner.setVisibility(View.VISIBLE);
            } else {
                mShowInterstitialBtn.setVisibility(View.GONE);
                mLoadInterstitialBtn.setVisibility(View.GONE);
                mStaticInterstitialSpinner.setVisibility(View.GONE);
            }

            if (mSelectedAdapter.canDisplayVideo(TMTestActivity.this)) {
                mShowVideoBtn.setVisibility(View.VISIBLE);
                mLoadVideoBtn.setVisibility(View.VISIBLE);
                mVideoInterstitialSpinner.setVisibility(View.VISIBLE);
            } else {
                mShowVideoBtn.setVisibility(View.GONE);
                mLoadVideoBtn.setVisibility(View.GONE);
                mVideoInterstitialSpinner.setVisibility(View.GONE);
            }

            if (mSelectedAdapter.canDisplayRewardedVideo(TMTestActivity.this)) {
                mShowRewardedVideoBtn.setVisibility(View.VISIBLE);
                mLoadRewardedVideoBtn.setVisibility(View.VISIBLE);
                mRewardedIntersitialSpinner.setVisibility(View.VISIBLE);
            } else {
                mShowRewardedVideoBtn.setVisibility(View.GONE);
                mLoadRewardedVideoBtn.setVisibility(View.GONE);
                mRewardedIntersitialSpinner.setVisibility(View.GONE);
            }

            // Offerwall controls have no spinner, so only the two buttons are toggled.
            if (mSelectedAdapter.canDisplayOfferwall(TMTestActivity.this)) {
                mLoadOfferwallBtn.setVisibility(View.VISIBLE);
                mShowOfferwallBtn.setVisibility(View.VISIBLE);
            } else {
                mLoadOfferwallBtn.setVisibility(View.GONE);
                mShowOfferwallBtn.setVisibility(View.GONE);
            }
        } else {
            // Show everything
            TMTestActivity.this.setTitle("All");

            // Every control is shown again because an earlier adapter may have hidden some of
            // them.
            mShowBannerBtn.setVisibility(View.VISIBLE);
            mBannerSpinner.setVisibility(View.VISIBLE);
            mClearBannerBtn.setVisibility(View.VISIBLE);

            mShowInterstitialBtn.setVisibility(View.VISIBLE);
            mShowVideoBtn.setVisibility(View.VISIBLE);
            mShowRewardedVideoBtn.setVisibility(View.VISIBLE);

            mLoadInterstitialBtn.setVisibility(View.VISIBLE);
            mLoadVideoBtn.setVisibility(View.VISIBLE);
            mLoadRewardedVideoBtn.setVisibility(View.VISIBLE);

            mStaticInterstitialSpinner.setVisibility(View.VISIBLE);
            mVideoInterstitialSpinner.setVisibility(View.VISIBLE);
            mRewardedIntersitialSpinner.setVisibility(View.VISIBLE);

            mLoadOfferwallBtn.setVisibility(View.VISIBLE);
            mShowOfferwallBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the native panel on top of the others and builds a fresh list of native creative types
     * with their registered placements.
     */
    private void showNativeAds() {
        mNativeLayout.setVisibility(View.VISIBLE);
        
        List<TapdaqPlacement> placements =  Tapdaq.getInstance().config(TMTestActivity.this).getRegisteredPlacements();

        List<CreativeType> creativeTypes = Tapdaq.getInstance().config(TMTestActivity.this).getSupportedCreativeTypes();

        // Keep only the creative types used for native ads
        for (CreativeType type : new ArrayList<CreativeType>(creativeTypes)) {
            if (!type.isForAdType(4)) {
                creativeTypes.remove(type);
            }
        }
        
        // Every row button gets an OnClickShowNativeAd, which connects the list back to the load
        // and show flow.
        mNativeAdapter = new TMNativeAdsAdapter(TMTestActivity.this, creativeTypes, placements, new OnClickShowNativeAd());
        mNativeListView.setAdapter(mNativeAdapter);
    }
    
    /**
     * Closes the topmost panel first; the adapter panel is checked before the native panel, and
     * only when neither is open does back leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (mAdapterLayout.getVisibility() == View.VISIBLE) {
            mAdapterLayout.setVisibility(View.GONE);
            mServiceListView.setVisibility(View.VISIBLE);

            // Restores the title that showAdapterView replaced with the adapter name or "All".
            TMTestActivity.this.setTitle("Debug View");
        } else if (mNativeLayout.getVisibility() == View.VISIBLE) {
            mNativeLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView, or the views are not
        // styled by it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTheme(android.R.style.Theme_Material_Light);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTheme(android.R.style.Theme_Holo_Light);
        } else {
            setTheme(android.R.style.Theme_Light);
        }

        super.onCreate(savedInstanceState);

        setContentView(createLayout());

        String title = String.format(Locale.ENGLISH, "Debug (%s)", "android-sdk_5.6.0");
        // The title is colored white for the black action bar background set below.
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // From Lollipop on the action bar is hidden, so the black bar and white title below are
        // only seen on API 12 to 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getActionBar() != null) {
                getActionBar().hide();
            }
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            if (getActionBar() != null) {
                getActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                getActionBar().setTitle(s);
            }
        }

        // The listeners can be wired only now, because createLayout has just created these
        // buttons.
        mMediateBtn.setOnClickListener(new OnClickMediate());

        mNativeBtn.setOnClickListener(new OnClickNativeAds());

        mLoadInterstitialBtn.setOnClickListener(new OnClickLoadInterstitial());
        mLoadVideoBtn.setOnClickListener(new OnClickLoadVideoInterstitial());
        mLoadRewardedVideoBtn.setOnClickListener(new OnClickLoadRewardedInterstitial());

        mShowInterstitialBtn.setOnClickListener(new OnClickShowInterstitial());
        mShowVideoBtn.setOnClickListener(new OnClickShowVideoInterstitial());
        mShowRewardedVideoBtn.setOnClickListener(new OnClickShowRewardInterstitial());

        mShowBannerBtn.setOnClickListener(new OnClickShowBanner());
        mClearBannerBtn.setOnClickListener(new OnClickClearBanner());

        mLoadOfferwallBtn.setOnClickListener(new OnClickLoadOfferwall());
        mShowOfferwallBtn.setOnClickListener(new OnClickShowOfferwall());

        // The order of this array must match the switch in OnClickShowBanner, which maps positions
        // back to sizes.
        String[] sizes = new String[6];
        sizes[0] = TMBannerAdSizes.STANDARD.name;
        sizes[1] = TMBannerAdSizes.LARGE.name;
        sizes[2] = TMBannerAdSizes.MEDIUM_RECT.name;
        sizes[3] = TMBannerAdSizes.LEADERBOARD.name;
        sizes[4] = TMBannerAdSizes.FULL.name;
        sizes[5] = TMBannerAdSizes.SMART.name;
        ArrayAdapter<String> bannerSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sizes);
        bannerSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBannerSpinner.setAdapter(bannerSpinnerAdapter);

        mAdapters = new ArrayList<>();

        // Networks are numbered 0 up to the total minus one, and each ID without a matching
        // adapter gets a placeholder. For example, with a total of 5 and adapters for IDs 0 and 3,
        // placeholders for 1, 2 and 4 are appended after the real adapters.
        List<TMAdapter> adapters = TMService.getInstance().getAllAdapters();

        // Add a placeholder for every network without an adapter
        for (int i = 0; i < TMMediationNetworks.getTotalNetworks(); i++) {
            boolean found = false;

            for (TMAdapter a : adapters) {
                if (a.getID() == i) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                adapters.add(new com.tapdaq.sdk.common.TMServiceAdapter(TMTestActivity.this, new TMEmptyService(i)));
            }
        }

        // mAdapters is filled before the list adapter is built, so row positions line up with list
        // indices for OnClickAdapter.
        mAdapters.addAll(adapters);

        mServiceAdapter = new TMServiceAdapter(TMTestActivity.this, mAdapters, new OnClickAdapter());
        mServiceListView.setAdapter(mServiceAdapter);



        // The log starts empty; restoreActivity may fill it from saved state.
        mDebugAdapter = new TMDebugAdapater(TMTestActivity.this, new ArrayList<String>());
        mDebugListView.setAdapter(mDebugAdapter);

        // Type codes 1, 2 and 3 select interstitial, video and rewarded placements in
        // getPlacements.
        ArrayAdapter<String> interstitialSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getPlacements(TMTestActivity.this, 1));
        interstitialSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mStaticInterstitialSpinner.setAdapter(interstitialSpinnerAdapter);

        ArrayAdapter<String> videoInterstitialSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getPlacements(TMTestActivity.this, 2));
        videoInterstitialSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mVideoInterstitialSpinner.setAdapter(videoInterstitialSpinnerAdapter);

        ArrayAdapter<String> rewardedInterstitialSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getPlacements(TMTestActivity.this, 3));
        rewardedInterstitialSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mRewardedIntersitialSpinner.setAdapter(rewardedInterstitialSpinnerAdapter);

        TMTestActivity.this.setTitle("Debug View");

        // Runs last, because restoring a panel or the log needs the lists, adapters and spinners
        // set up above.
        restoreActivity(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // Item ID 0 redraws the network list, so any status the rows show is read again.
            case 0:
                TLog.debug("Refresh");
                mServiceAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Writes the keys restoreActivity reads. When the network list is showing, no "Layout" key is
     * written and a restore stays on the list.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mAdapterLayout.getVisibility() == View.VISIBLE) {
            outState.putString("Layout", "Adapter");

            // The adapter name is written only when one is selected; its absence makes the restore
            // open "All" mode.
            if (mSelectedAdapter != null) {
                outState.putString("Adapter", mSelectedAdapter.getName());
            }
            
        } else if (mNativeLayout.getVisibility() == View.VISIBLE) {
            outState.putString("Layout", "Native");
        }
        
        // The log is kept as a JSON array of strings, newest first, the same order the adapter
        // holds.
        if (mDebugAdapter != null) {
            String json = new Gson().toJson(mDebugAdapter.getItems());
            outState.putString("DebugData", json);    
        }
        
        super.onSaveInstanceState(outState);
    }
}
