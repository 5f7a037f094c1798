/*
 * A process-wide singleton wraps the Tapdaq SDK to load and show interstitial ads for one
 * placement. The static entry points all delegate to the single instance held by the nested holder
 * class. Initialization registers a placement that accepts portrait and landscape interstitials.
 * Once the SDK reports that it is initialised, the init listener requests the first ad. The
 * interstitial listener keeps the availability flag in step with load, display and failure events,
 * and passes results to the optional show and finish callbacks. It also requests a new ad after
 * each close, so one is normally being loaded after the first. Every SDK call passes the activity
 * held in LLActivity.selfInstance.
 */
package com.beldavel.LLTapdaqManager;

import android.app.Activity;

import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.tapdaq.sdk.CreativeType;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.ads.TapdaqPlacement;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;

import java.util.Arrays;

public class LLTapdaqManager
{
    private static final boolean DEBUG_TAPDAQ = false;
    private static final String TAG = "LLTapdaqManager";
    private static final boolean TEST = false;
    private static LLTapdaqManager instanceTest;
    private Object _activity;
    private ILLLibSetCallback _callbackFinish;
    private ILLLibSetCallback _callbackShow;
    /**
     * Set from the SDK's readiness check on load and cleared on display or load failure;
     * LLTapdaqIsInterstitialAvailable returns it as is.
     */
    private boolean _isLoadInterstitial;
    /**
     * Assigned only by initialize, falling back to "default", and shared by every load, readiness
     * check and show call.
     */
    private String _placementTag;
    /**
     * Starts the ad cycle: the first interstitial request is made only after the SDK reports it is
     * initialised.
     */
    private TMInitListener _tmInitListener = new TMInitListener()
    {
        public void didInitialise()
        {
            super.didInitialise();
            LLCustomDebug.logDebug(TAG, "Tapdaq initialized");
            Tapdaq.getInstance().loadInterstitial(getCurrentActivity(), _placementTag, _tmInterstitialListener);
        }
    };
    /**
     * One listener instance serves the initial load, every reload and every show, so all
     * interstitial events update the same flag and callbacks.
     */
    private TMAdListener _tmInterstitialListener = new TMAdListener()
    {
        public void didClose()
        {
            LLCustomDebug.logDebug(TAG, "Interstitial close");
            if (_callbackFinish != null) {
                _callbackFinish.OnCallback();
            }
            // Requests the next ad right after a close, so a later show can find one ready without
            // another init.
            Tapdaq.getInstance().loadInterstitial(getCurrentActivity(), _placementTag, this);
        }

        public void didDisplay()
        {
            LLCustomDebug.logDebug(TAG, "Interstitial display");
            // A displayed ad is used up, so availability stays false until the next didLoad.
            _isLoadInterstitial = false;
            if (_callbackShow == null) {
                return;
            }
            _callbackShow.OnCallback(true);
        }

        public void didFailToLoad(TMAdError error)
        {
            LLCustomDebug.logDebug(TAG, "Interstitial error load, code " + error.getErrorCode() + ": " + error.getErrorMessage());
            _isLoadInterstitial = false;
            if (_callbackShow != null) {
                _callbackShow.OnCallback(false);
            }
        }

        public void didLoad()
        {
            LLCustomDebug.logDebug(TAG, "Interstitial loaded");
            // The flag takes the SDK's own readiness answer for the placement rather than a plain
            // true.
            _isLoadInterstitial = Tapdaq.getInstance().isInterstitialReady(getCurrentActivity(), _placementTag);
        }
    };

    private LLTapdaqManager()
    {
        LLCustomDebug.logDebug(TAG, "Start LLTapdaqManager");
    }

    public LLTapdaqManager(Activity activity, String applicationId, String clientKey, String placementTag, boolean isTest, boolean enableLogging) {}

    public static void LLTapdaqInit(String applicationId, String clientKey, String placementTag, boolean isTest, boolean enableLogging)
    {
        getInstance().initialize(applicationId, clientKey, placementTag, isTest, enableLogging);
    }

    public static boolean LLTapdaqIsInterstitialAvailable()
    {
        return getInstance()._isLoadInterstitial;
    }

    public static void LLTapdaqSetCallbacks(ILLLibSetCallback callbackInterstitialShowed, ILLLibSetCallback callbackInterstitialFinish)
    {
        getInstance().setCallbacks(callbackInterstitialShowed, callbackInterstitialFinish);
    }

    public static void LLTapdaqShowInterstitial()
    {
        getInstance().showInterstitial();
    }

    private Activity getCurrentActivity()
    {
        return LLActivity.selfInstance;
    }

    private static LLTapdaqManager getInstance()
    {
        return Singleton.getInstance();
    }

    private void initialize(String applicationId, String clientKey, String placementTag, boolean isTest, boolean enableLogging)
    {
        // Returns without touching the SDK or the placement tag when either credential is null or
        // empty, so no ad is ever loaded in that case.
        if (applicationId == null || applicationId.isEmpty() || clientKey == null || clientKey.isEmpty()) {
            return;
        }
        LLCustomDebug.logDebug(TAG, "Start tapdaq initialize");
        Activity activity = getCurrentActivity();
        if (placementTag != null && !placementTag.isEmpty()) {
            this._placementTag = placementTag;
        } else {
            this._placementTag = "default";
        }
        // The placement accepts both orientations, so the same tag serves portrait and landscape
        // screens.
        TapdaqPlacement placement = TapdaqPlacement.createPlacement(Arrays.asList(CreativeType.INTERSTITIAL_PORTRAIT, CreativeType.INTERSTITIAL_LANDSCAPE), this._placementTag);
        TapdaqConfig config = new TapdaqConfig(activity);
        config.registerPlacement(placement);
        Tapdaq.getInstance().initialize(activity, applicationId, clientKey, config, this._tmInitListener);
    }

    private void setCallbacks(ILLLibSetCallback callbackInterstitialShowed, ILLLibSetCallback callbackInterstitialFinish)
    {
        this._callbackShow = callbackInterstitialShowed;
        this._callbackFinish = callbackInterstitialFinish;
    }

    private void showInterstitial()
    {
        // When no ad is ready, nothing is shown and neither callback fires.
        if (Tapdaq.getInstance().isInterstitialReady(getCurrentActivity(), this._placementTag)) {
            Tapdaq.getInstance().showInterstitial(getCurrentActivity(), this._placementTag, this._tmInterstitialListener);
        }
    }

    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and the JVM's
     * class initialization makes that happen once, even across threads.
     */
    private static class Singleton
    {
        private static final LLTapdaqManager instance = new LLTapdaqManager();

        private static LLTapdaqManager getInstance()
        {
            return instance;
        }
    }
}
