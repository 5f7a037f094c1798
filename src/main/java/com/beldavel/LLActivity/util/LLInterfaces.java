package com.beldavel.LLActivity.util;

import android.content.Intent;

public class LLInterfaces {
    public interface ILLActivityListener {
        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        // true when the listener took the result, so that no other listener gets it
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
