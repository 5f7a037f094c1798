/*
 * Starts crash reporting and usage analytics by registering the Crashlytics and Answers kits with
 * Fabric, using the shared host activity as context. The static entry point creates one instance
 * lazily through a holder class, and creating it registers an activity listener with the host
 * activity. That listener's lifecycle callbacks do nothing, and its result handler reports that it
 * did not consume the result. LLActivity.selfInstance must be set before the first call, because
 * both the constructor and init read it.
 */
package com.beldavel.LLFabricManager;

import android.app.Activity;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;

import io.fabric.sdk.android.Fabric;

public class LLFabricManager {

    private static final String TAG = "LLFabricManager";

    /**
     * Runs once, when the holder class first loads on the first getInstance call.
     */
    private LLFabricManager() {
        LLCustomDebug.logDebug(TAG, "Start LLFabricManager");
        LLActivity.selfInstance.AddHandler(_activityListener);
    }

    public static void LLFabricManagerInit() {
        LLFabricManager.getInstance().init();
    }

    private Activity getCurrentActivity() {
        return LLActivity.selfInstance;
    }

    private static LLFabricManager getInstance() {
        return LLFabricManager.Singleton.getInstance();
    }

    private void init() {
        LLCustomDebug.logDebug(TAG, "LLFabricManager initialize");
        // debuggable(true) turns on the kits' debug logging. Each call to LLFabricManagerInit
        // builds a fresh Fabric configuration and hands it to Fabric.with.
        Fabric.with(new Fabric.Builder(this.getCurrentActivity()).kits(new Crashlytics(), new Answers()).debuggable(true).build());
    }

    private static class Singleton {

        /**
         * Static holder initialization gives lazy creation on first use, and the JVM's class
         * initialization lock guards it.
         */
        private static final LLFabricManager instance = new LLFabricManager();

        private static LLFabricManager getInstance() {
            return Singleton.instance;
        }
    }

    private LLInterfaces.ILLActivityListener _activityListener = new LLInterfaces.ILLActivityListener() {

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onStop() {

        }
    };

    public LLInterfaces.ILLActivityListener getActivityListener() {
        return _activityListener;
    }
}
