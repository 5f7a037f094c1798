/*
 * Launches the system share chooser and deep links to an Instagram profile, and reports share
 * outcomes back through caller-supplied ILLLibSetCallback objects. The static entry points forward
 * to one lazily created instance whose constructor registers an activity listener on
 * LLActivity.selfInstance, so that activity must exist before the first call. share stores the
 * callbacks, builds a generic intent plus explicit intents for preferred apps, signals the open
 * callback and starts the chooser. Completion is reported by LLSharingChooseReceiver on API 22 and
 * later, and on older versions by the listener pairing onPause with the chooser's activity result.
 */
package com.beldavel.LLSharingManager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Telephony;

import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LLSharingManager {
	
	private final static String TAG = "LLSharingManager";
	
	//=======================================================static connection
	private static class Singleton {
		/**
		 * Built when Singleton is first touched, so creating the instance and registering its
		 * listener happen on the first static call, and class initialization makes this run once.
		 */
		private final static LLSharingManager instance = new LLSharingManager();

		private static LLSharingManager getInstance() {
			return instance;
		}
	}
	
	private static LLSharingManager getInstance() {
		return Singleton.getInstance();
	}
	//=======================================================
	
	// ============= interface methods ========================
	
	public static void LLSharingManagerInit() {
		getInstance().initialize();
	}
	
	public static boolean LLSharingIsDeviceWithBuggedSharing() {
		return IsDeviceWithBuggedSharing();
	}
	
	public static void LLSharingOpenInstagramLink(String link) {
		getInstance().openInstagramLink(link);
	}
	
	public static void LLSharingManagerShare(ILLLibSetCallback sharingResult, ILLLibSetCallback sharingOpened, ILLLibSetCallback sharingDismissed, String socialMessage, String shareUrl) {
		getInstance().share(sharingResult, sharingOpened, sharingDismissed, socialMessage, shareUrl, null);
	}
	
	public static void LLSharingManagerShare(ILLLibSetCallback sharingResult, ILLLibSetCallback sharingOpened, ILLLibSetCallback sharingDismissed, String socialMessage, String shareUrl, byte[] shareImage) {
		getInstance().share(sharingResult, sharingOpened, sharingDismissed, socialMessage, shareUrl, shareImage);
	}
	
	public static void LLSharingManagerShare(ILLLibSetCallback sharingResult, ILLLibSetCallback sharingOpened, ILLLibSetCallback sharingDismissed, byte[] socialMessage, String shareUrl) {
		getInstance().share(sharingResult, sharingOpened, sharingDismissed, socialMessage, shareUrl, null);
	}
	
	/**
	 * Reports success as 0 to the stored share callback, and does nothing until share has stored
	 * one.
	 */
	public static void OnLinkOpened() {
		if(getInstance()._callbackShare != null) {
			getInstance()._callbackShare.OnCallback(0);
		}
	}
	
	/**
	 * Uses exact, case-sensitive comparison against three casings each of two manufacturer names,
	 * so any other casing returns false.
	 */
	public static boolean IsDeviceWithBuggedSharing() {
		return (Build.MANUFACTURER.equals("huawei") ||
				Build.MANUFACTURER.equals("Huawei") ||
				Build.MANUFACTURER.equals("HUAWEI") ||
				Build.MANUFACTURER.equals("Xiaomi") ||
				Build.MANUFACTURER.equals("xiaomi") ||
				Build.MANUFACTURER.equals("XIAOMI"));
	}
	
	// ============= interface methods end====================
	
	private ILLLibSetCallback _callbackShare;
	private ILLLibSetCallback _callbackOpen;
	private ILLLibSetCallback _callbackDismiss;
	private static String shareUrl;

	/**
	 * Request code 1100 is used on API 22 and later, where the broadcast reports the pick, and
	 * 1101 marks the older path that onActivityResult checks.
	 */
	private final int REQUEST_CODE = 1100;
	private final int REQUEST_CODE_MY_PICK = 1101;
	/**
	 * Set false just before the older chooser starts and true in onPause, so a pause in between
	 * means another app took the foreground.
	 */
	boolean wasPaused;
	
	private LLSharingManager() {
		LLCustomDebug.logDebug(TAG, "Start LLSharingManager");
		
		LLActivity.selfInstance.AddHandler(_activityListener);
	}

	private void initialize() {
		LLCustomDebug.logDebug(TAG, "LLSharingManager initialize");
	}
	
	private Activity getCurrentActivity() {
		return LLActivity.selfInstance;
	}
	
	private Intent getInstagramIntent(String url) {
		if(url.endsWith("/")) {
			url = url.substring(0, url.length()-1);
		}
		
		Intent result = new Intent(Intent.ACTION_VIEW);
	    result.setData(Uri.parse("http://instagram.com/_u/" + url.substring(url.lastIndexOf("/") + 1)));
	    result.setPackage("com.instagram.android");
	    
		return result;
	}
	
	private boolean isInstagramIntentAvailable(Context context, Intent instagramIntent) {
	    final PackageManager packageManager = context.getPackageManager();
	    // MATCH_DEFAULT_ONLY limits the check to activities that startActivity could resolve for
	    // this intent.
	    List<ResolveInfo> list = packageManager.queryIntentActivities(instagramIntent, PackageManager.MATCH_DEFAULT_ONLY);

	    return list.size() > 0;
	}
	
	private void openInstagramLink(String url) {
		Intent instagramIntent = getInstagramIntent(url);
	    
		// The url here is still the caller's untrimmed value, so the slash stripping is repeated,
		// and the fallback is a plain web link with no package, opened by whatever handles it.
		if(!isInstagramIntentAvailable(getCurrentActivity(), instagramIntent)) {
			if(url.endsWith("/")) {
				url = url.substring(0, url.length() - 1);
			}
			
			instagramIntent = new Intent(Intent.ACTION_VIEW);
			instagramIntent.setData(Uri.parse("http://instagram.com/" + url.substring(url.lastIndexOf("/") + 1)));
		}
	    
		getCurrentActivity().startActivity(instagramIntent);
	}
	
	private void share(ILLLibSetCallback sharingResult, ILLLibSetCallback sharingOpened, ILLLibSetCallback sharingDismissed, String socialMessage, String shareUrl, byte[] shareImage) {
		_callbackShare = sharingResult;
		_callbackOpen = sharingOpened;
		_callbackDismiss = sharingDismissed;
		
		LLSharingManager.shareUrl = shareUrl;
		// The text is the message, the platform line separator, then the URL, so "Hi" and "u" give
		// "Hi\nu" on Android.
		String shareMessage = socialMessage + System.lineSeparator() + shareUrl;
		Bitmap bitmap = null;
		if(shareImage != null) {
			bitmap = BitmapFactory.decodeByteArray(shareImage, 0, shareImage.length);
		}
	    
	    String googlePlusPackage = "com.google.android.apps.plus";
	    Intent shareIntent = new Intent();
	    // The generic intent is pinned to one fixed package and becomes the chooser's target,
	    // while the preferred apps are added separately as initial intents.
	    shareIntent.setPackage(googlePlusPackage);
	    shareIntent.setAction(android.content.Intent.ACTION_SEND);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
		String strType = "text/plain";
		if(bitmap != null) {
			strType = "*/*";
		}
		shareIntent.setType(strType);
		
		if(bitmap != null) {
			// insertImage stores the bitmap in the shared image store and returns its content URI
			// string.
			shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getCurrentActivity().getContentResolver(), bitmap, "title", null)));
		}
		
	    PackageManager packManager = getCurrentActivity().getPackageManager();
	    
	    
	    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType(strType);
	    // Lists every activity that accepts ACTION_SEND for the chosen type, with no restriction
	    // flags.
	    List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(intent,  0);

	    List<LabeledIntent> extraIntentList = new ArrayList<LabeledIntent>();
	    
	    final List<String> preferredApps = new ArrayList<String>();
	    // The preferred packages are the default SMS app plus the entries of the app_names string
	    // array resource.
	    preferredApps.add(Telephony.Sms.getDefaultSmsPackage(getCurrentActivity()));
	    preferredApps.addAll(Arrays.asList(getCurrentActivity().getResources().getStringArray(R.array.app_names)));
	    
	    for (int i = 0; i < resolvedInfoList.size(); i++)
	    {
	       ResolveInfo resolveInfo = resolvedInfoList.get(i);
	       String packageName = resolveInfo.activityInfo.packageName;
	       if (preferredApps.contains(packageName))
	       {
	          Intent tIntent = new Intent();
	          tIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
	          tIntent.setAction(Intent.ACTION_SEND);
	          tIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
	          tIntent.setType(strType);
	          
	          
	      	  if(bitmap != null) {
	    		  // Each preferred app gets its own insertImage call, so one share can add several
	    		  // copies of the image.
	    		  tIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getCurrentActivity().getContentResolver(), bitmap, "title", null)));
	    	  }
	          
	          // The label and icon come from the resolved activity, so the chooser shows the entry
	          // like a normal target.
	          LabeledIntent intentLab = new LabeledIntent(tIntent, packageName, resolveInfo.loadLabel(packManager), resolveInfo.icon);
	          extraIntentList.add(intentLab);
	       }
	    }

	    Intent[] intentArray = extraIntentList.toArray(new Intent[extraIntentList.size()]);
	    
		// sharingOpened must be non-null, because it is called here without a check, and it fires
		// with true before the chooser starts.
		_callbackOpen.OnCallback(true);
	    
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			Intent receiverIntent = new Intent(getCurrentActivity(), LLSharingChooseReceiver.class);
			// FLAG_CANCEL_CURRENT replaces any earlier pending broadcast with request code 0, so
			// only the latest chooser's pick reaches the receiver.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(getCurrentActivity(), 0, receiverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			// The IntentSender is sent when the user picks a target, which runs
			// LLSharingChooseReceiver and then OnLinkOpened.
			Intent chooserIntent = Intent.createChooser(shareIntent, "Share via", pendingIntent.getIntentSender());
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
	
			getCurrentActivity().startActivityForResult(chooserIntent, REQUEST_CODE);
		}
		else {
			Intent chooserIntent = Intent.createChooser(shareIntent, "Share via");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

			// Reset here so that only a pause after this launch counts as a pick.
			wasPaused = false;
			getCurrentActivity().startActivityForResult(chooserIntent, REQUEST_CODE_MY_PICK);
		}
	}
	
	private void share(ILLLibSetCallback sharingResult, ILLLibSetCallback sharingOpened, ILLLibSetCallback sharingDismissed, byte[] socialMessage, String shareUrl, byte[] shareImage) {
		// The bytes are decoded as UTF-16, which reads a byte-order mark if one is present and
		// otherwise reads big-endian, so bytes 0x00 0x48 give "H".
		share(sharingResult, sharingOpened, sharingDismissed, new String(socialMessage, StandardCharsets.UTF_16), shareUrl, shareImage);
	}
	
	//=================================================================================================================
	
    private LLInterfaces.ILLActivityListener _activityListener = new LLInterfaces.ILLActivityListener() {
		
		@Override
		public void onStop() {
		}
		
		@Override
		public void onResume() {
		}
		
		@Override
		public void onPause() {
			wasPaused = true;
		}
		
		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			// Handles only the older path: the share callback gets 0 when the activity was paused
			// after the chooser started, and the flag is cleared so that a later result cannot
			// repeat it.
			if(requestCode == REQUEST_CODE_MY_PICK) {
				if(wasPaused) {
					_callbackShare.OnCallback(0);
					wasPaused = false;
				}
			}
			
			// Returns false for every request code.
			return false;
		}

		@Override
		public void onDestroy() {
		}
	};

	/**
	 * Exposes the same listener instance that the constructor registered.
	 */
	public LLInterfaces.ILLActivityListener getActivityListener() {
		return _activityListener;
	}
}
