// Stand-in for the Facebook SDK's com.facebook.login.LoginManager: starts the Facebook login screen
// for result and turns its result (the extras id, name, email, friends of the user the player logged
// in as, or error) into a new current access token and the callback's onSuccess, onCancel or onError.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final String TAG = "LoginManager";
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 64206;

    private static final LoginManager _instance = new LoginManager();

    public static LoginManager getInstance() {
        return _instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                finishLogin(resultCode, data, callback);
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.d(TAG, "login screen, read permissions " + permissions);
        activity.startActivityForResult(new Intent(ACTION_LOGIN)
                .putStringArrayListExtra("permissions", new ArrayList<String>(permissions)), REQUEST_CODE);
    }

    public void logOut() {
        Log.d(TAG, "logOut");
        AccessToken.setCurrentAccessToken(null);
    }

    private void finishLogin(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        Bundle extras = data == null || data.getExtras() == null ? new Bundle() : data.getExtras();
        if (extras.getString("error") != null) {
            callback.onError(new FacebookException(extras.getString("error")));
        } else if (resultCode == Activity.RESULT_OK) {
            Bundle user = new Bundle(extras);
            String name = user.getString("name", "");
            int space = name.indexOf(' ');
            user.putString("first_name", space < 0 ? name : name.substring(0, space));
            user.putString("last_name", space < 0 ? "" : name.substring(space + 1));
            AccessToken accessToken = new AccessToken(UUID.randomUUID().toString(), user);
            AccessToken.setCurrentAccessToken(accessToken);
            Log.d(TAG, "logged in as " + user.getString("id") + " " + name + ", token " + accessToken.getToken());
            callback.onSuccess(new LoginResult(accessToken));
        } else {
            callback.onCancel();
        }
    }
}
