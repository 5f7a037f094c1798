package com.beldavel.LLActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;

import java.util.ArrayList;
import java.util.List;

public class LLActivity extends Activity {

    private static final String TAG = "LLActivity";

    public static LLActivity selfInstance;

    private final List<LLInterfaces.ILLActivityListener> _handlers = new ArrayList<LLInterfaces.ILLActivityListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfInstance = this;
        LLCustomDebug.logDebug(TAG, "LLActivity created");
    }

    public void AddHandler(LLInterfaces.ILLActivityListener handler) {
        if (!_handlers.contains(handler)) {
            _handlers.add(handler);
        }
    }

    public void RemoveHandler(LLInterfaces.ILLActivityListener handler) {
        _handlers.remove(handler);
    }

    // a copy, so that a handler may remove itself while it is called
    private List<LLInterfaces.ILLActivityListener> handlers() {
        return new ArrayList<LLInterfaces.ILLActivityListener>(_handlers);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LLInterfaces.ILLActivityListener handler : handlers()) {
            handler.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LLInterfaces.ILLActivityListener handler : handlers()) {
            handler.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LLInterfaces.ILLActivityListener handler : handlers()) {
            handler.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        for (LLInterfaces.ILLActivityListener handler : handlers()) {
            handler.onDestroy();
        }
        if (selfInstance == this) {
            selfInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LLCustomDebug.logDebug(TAG, "onActivityResult " + requestCode + " " + resultCode);
        for (LLInterfaces.ILLActivityListener handler : handlers()) {
            if (handler.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
