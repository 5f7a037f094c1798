package com.beldavel.LLAppsflyerManager;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;

import java.util.HashMap;
import java.util.Map;

public class LLAppsflyerManager {

	private static final String TAG = "LLAppsflyerManager";

	public static void LLInit(String key,boolean isLive){
		getInstance().initialize(key,isLive);
	}

	public static void LLLogRichEvent(String eventName,int eventCount,String[] params,String[] values){
		getInstance().logRichEvent(eventName,eventCount,params,values);
	}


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
		private static final LLAppsflyerManager instance = new LLAppsflyerManager();
		private static LLAppsflyerManager getInstance()
		{
			return instance;
		}
	}

	private static LLAppsflyerManager getInstance(){
		return Singleton.getInstance();
	}

	private LLAppsflyerManager() {
		LLCustomDebug.logDebug(TAG, "Start LLAppsflyerManager");
		LLActivity.selfInstance.AddHandler(_activityListener);
	}

	private Activity getCurrentActivity(){
		return LLActivity.selfInstance;
	}

	private void initialize(String key,boolean isLive){

		AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {

			@Override
			public void onInstallConversionDataLoaded(Map<String, String> conversionData) { }

			@Override
			public void onAppOpenAttribution(Map<String, String> conversionData) {	}

			@Override
			public void onAttributionFailure(String errorMessage) { }

			@Override
			public void onInstallConversionFailure(String errorMessage) { }
		};

		AppsFlyerLib.getInstance().startTracking(getCurrentActivity().getApplication(), key);

		AppsFlyerLib.getInstance().setDebugLog(false);
		LLCustomDebug.logDebug(TAG, "LLAppsflyerManager initialize");
	}

	private void logRichEvent(String eventName,int eventCount,String[] params,String[] values){
		Map<String, Object> eventValue = new HashMap<String, Object>();
		for(int i=0;i<params.length;i++){
			eventValue.put(params[i], values[i]);
		}
		AppsFlyerLib.getInstance().trackEvent(getCurrentActivity(), eventName, eventValue);
	}
}
