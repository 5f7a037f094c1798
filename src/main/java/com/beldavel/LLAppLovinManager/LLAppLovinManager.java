package com.beldavel.LLAppLovinManager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;

import java.util.Map;

public class LLAppLovinManager {

	private static final String TAG = "LLApplovin";

	public static void LLApplovinInit(){
		getInstance().initialize();
	}

	public static void LLApplovinShowVideo(ILLLibSetCallback callback){
		getInstance().ShowVideoAd(callback);
	}

	public static boolean LLApplovinIsVideoReady(){
		return getInstance().isVideoAdReady();
	}

	public static void LLApplovinShowInterstitial(){
		getInstance().ShowInterstitialAd();
	}

	public static boolean LLApplovinIsInterstitialReady(){
		return getInstance().isInterstitialAdReady();
	}

	private ILLLibSetCallback _callbackFinish;
	private AppLovinIncentivizedInterstitial incentivizedInterstitial;
	private LLInterfaces.ILLActivityListener _activityListener = new LLInterfaces.ILLActivityListener() {
		@Override
		public void onResume() {  }
		@Override
		public void onPause() {  }
		@Override
		public void onStop() {  }
		@Override
		public void onDestroy() { }
		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			return false;
		}
	};
	public LLInterfaces.ILLActivityListener getActivityListener() {return _activityListener;}

	private static class Singleton
	{
		private static final LLAppLovinManager instance = new LLAppLovinManager();
		private static LLAppLovinManager getInstance()
		{
			return instance;
		}
	}

	private static LLAppLovinManager getInstance(){
		return Singleton.getInstance();
	}

	private LLAppLovinManager() {
		LLCustomDebug.logDebug(TAG, "Start LLApplovin");
		LLActivity.selfInstance.AddHandler(_activityListener);
	}

	private Activity getCurrentActivity(){
		return LLActivity.selfInstance;
	}

	private void initialize(){
		LLCustomDebug.logDebug(TAG, "LLApplovin initialize");

		AppLovinSdk.initializeSdk(getCurrentActivity());

		incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(getCurrentActivity());
		incentivizedInterstitial.preload(new AppLovinAdLoadListener() {

			@Override
			public void adReceived(AppLovinAd appLovinAd) {
				Log.d(TAG, "adReceived: " + appLovinAd.toString());
			}

			@Override
			public void failedToReceiveAd(int errorCode) {
				Log.d(TAG, "failedToReceiveAd: " + errorCode);
			}
		});
	}

	private void ShowInterstitialAd() {
		LLCustomDebug.logDebug(TAG,"ShowInterstitialAd");
		AppLovinInterstitialAd.show(getCurrentActivity());
	}

	private void ShowVideoAd(final ILLLibSetCallback callback){
		_callbackFinish = callback;
		incentivizedInterstitial.show(getCurrentActivity(),new AppLovinAdRewardListener() {
			@Override
			public void userDeclinedToViewAd(AppLovinAd appLovinAd) { }

			@Override
			public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
				_callbackFinish.OnCallback();
			}

			@Override
			public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) { }

			@Override
			public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) { }

			@Override
			public void validationRequestFailed(AppLovinAd appLovinAd, int i) { }
		});


	}

	private boolean isVideoAdReady(){
		boolean status = incentivizedInterstitial.isAdReadyToDisplay();
		if (!status) {
			incentivizedInterstitial.preload(new AppLovinAdLoadListener() {

				@Override
				public void adReceived(AppLovinAd appLovinAd) {
					LLCustomDebug.logDebug(TAG,"adReceived: " +  appLovinAd.toString());
				}

				@Override
				public void failedToReceiveAd(int errorCode) {
					Log.d(TAG, "failedToReceiveAd: " + errorCode);
				}
			});
		}
		return status;
	}

	private boolean isInterstitialAdReady(){
		return AppLovinInterstitialAd.isAdReadyToDisplay(getCurrentActivity());
	}
}
