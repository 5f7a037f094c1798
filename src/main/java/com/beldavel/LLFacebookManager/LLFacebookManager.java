/*
 * Wraps Facebook SDK login, Graph API user queries and app event logging behind static entry
 * points that forward to one lazily created instance. Creating the instance registers an activity
 * listener with the host activity and sets up the callback manager and the event logger. The
 * listener forwards activity results into the callback manager, and that is how the login result
 * reaches _facebookCallback. login stores the caller's five callbacks in fields so the
 * asynchronous success handler can answer them later; if a token already exists, they are answered
 * at once instead. Login state is read each time from the SDK's current access token, not kept in
 * this class.
 */
package com.beldavel.LLFacebookManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

public class LLFacebookManager {
    private static final String TAG = "LLFacebookManager";

    private static final boolean TEST = false;

    private static LLFacebookManager _instanceTest;

    private Object _activity;

    private static final String PERMISSION_PROFILE = "public_profile";
    private static final String PERMISSION_EMAIL = "email";
    private static final String PERMISSION_FRIENDS = "user_friends";

    /**
     * Receives the activity results that the listener forwards and routes them to the LoginManager
     * callback registered in login.
     */
    private CallbackManager _callbackManager;
    private AppEventsLogger logger;
    /**
     * Callbacks saved by login for the pending login flow. A later login started while logged out
     * overwrites all five, and any of them may be null.
     */
    private ILLLibSetCallback _callbackLogin;
    private ILLLibSetCallback _callbackGetToken;
    private ILLLibSetCallback _callbackGetEmail;
    private ILLLibSetCallback _callbackGetProfile;
    private ILLLibSetCallback _callbackGetFriends;

    public LLFacebookManager(Activity activity) {
    }

    /**
     * Runs on the first getInstance call. LLActivity.selfInstance must already be set, since the
     * listener is registered on it and initialize reads its application.
     */
    private LLFacebookManager() {
        LLCustomDebug.logDebug(TAG, "Start LLFacebookManager");
        LLActivity.selfInstance.AddHandler(_activityListener);
        this.initialize();
    }

    /**
     * Only forces creation of the instance, which activates app event logging and prepares the
     * callback manager.
     */
    public static void LLFacebookInit(String key, String secretKey, String providerName) {
        LLFacebookManager.getInstance();
    }

    /**
     * Passes null for the four data callbacks, so a successful login reports only the boolean
     * result.
     */
    public static void LLFacebookLogin (ILLLibSetCallback loginCallafterCompletion) {
        LLFacebookManager.getInstance().login(loginCallafterCompletion, null, null, null, null);
    }

    public static void LLFacebookLoginWithGetData (ILLLibSetCallback loginCallafterCompletion, ILLLibSetCallback getEmailAfterCompletion, ILLLibSetCallback getProfileAfterCompletion, ILLLibSetCallback getFriendsAfterCompletion, ILLLibSetCallback getTokenAfterCompletion) {
        LLFacebookManager.getInstance().login(loginCallafterCompletion, getEmailAfterCompletion, getProfileAfterCompletion, getFriendsAfterCompletion, getTokenAfterCompletion);
    }

    public static void LLFacebookLogout (ILLLibSetCallback logoutCallafterCompletion) {
        LLFacebookManager.getInstance().logout(logoutCallafterCompletion);
    }

    public static boolean LLFacebookIsLogin () {
        return LLFacebookManager.getInstance().isLogin();
    }

    public static void LLFacebookGetCurrentUserEmail (ILLLibSetCallback emailCallbackAfterCompletion) {
        LLFacebookManager.getInstance().getUserEmail(emailCallbackAfterCompletion);
    }

    public static void LLFacebookGetCurrentUserProfile (ILLLibSetCallback profileCallbackAfterCompletion) {
        LLFacebookManager.getInstance().getUserProfile(profileCallbackAfterCompletion);
    }

    public static void LLFacebookGetCurrentUserFriends (ILLLibSetCallback friendsCallbackAfterCompletion) {
        LLFacebookManager.getInstance().getUserFriends(friendsCallbackAfterCompletion);
    }

    public static void LLFacebookGetCurrentUserToken (ILLLibSetCallback tokenCallbackAfterCompletion) {
        LLFacebookManager.getInstance().getCurrentUserToken(tokenCallbackAfterCompletion);
    }

    /**
     * Forwards to logEvent, which pairs parameterKeys and parameterValues by index.
     */
    public static void LLFacebookLogEvent(String eventName,
                                          double valueToSum,
                                          int length,
                                          String[] parameterKeys,
                                          String[] parameterValues) {
        LLFacebookManager.getInstance().logEvent(eventName, valueToSum, length, parameterKeys, parameterValues);
    }

    /**
     * Forwards to logPurchase, which pairs parameterKeys and parameterValues by index.
     */
    public static void LLFacebookLogPurchase(double amount,
                                             String currencyCode,
                                             int length,
                                             String[] parameterKeys,
                                             String[] parameterValues) {
        LLFacebookManager.getInstance().logPurchase(amount, currencyCode, parameterKeys, parameterValues);
    }

    private Activity getCurrentActivity() {
        return LLActivity.selfInstance;
    }

    private static LLFacebookManager getInstance() {
        return LLFacebookManager.Singleton.getInstance();
    }

    private static class Singleton {
        private static final LLFacebookManager instance = new LLFacebookManager();

        private static LLFacebookManager getInstance()
        {
            return Singleton.instance;
        }
    }

    private void initialize() {

        LLCustomDebug.logDebug(TAG, "LLFacebookManager initialize");
        // Must exist before login registers with it and before any activity result is forwarded to
        // it.
        this._callbackManager = CallbackManager.Factory.create();
        // activateApp takes the application and newLogger takes the activity as context, so both
        // need the host activity to be present when the instance is created.
        AppEventsLogger.activateApp(getCurrentActivity().getApplication());
        logger = AppEventsLogger.newLogger(getCurrentActivity());
    }

    private void login(ILLLibSetCallback loginCallafterCompletion, ILLLibSetCallback getEmailAfterCompletion, ILLLibSetCallback getProfileAfterCompletion, ILLLibSetCallback getFriendsAfterCompletion, ILLLibSetCallback getTokenAfterCompletion) {

        // When a token already exists, no login screen is shown. The login and token callbacks are
        // answered synchronously, and email, profile and friends are answered when their Graph
        // requests complete.
        if (!isLogin()) {
            _callbackLogin = loginCallafterCompletion;
            _callbackGetToken = getTokenAfterCompletion;
            _callbackGetEmail = getEmailAfterCompletion;
            _callbackGetProfile = getProfileAfterCompletion;
            _callbackGetFriends = getFriendsAfterCompletion;
            // Registers on every login call, pointing LoginManager at the shared callback manager
            // so that onActivityResult can deliver the outcome to _facebookCallback.
            LoginManager.getInstance().registerCallback(_callbackManager, _facebookCallback);
            // Asks for the profile, email and friend list read permissions. The result arrives
            // later through the activity result path, not from this call.
            LoginManager.getInstance().logInWithReadPermissions(getCurrentActivity(), Arrays.asList(PERMISSION_PROFILE, PERMISSION_EMAIL, PERMISSION_FRIENDS));
        } else {
            // already logged in: answer as a login would
            if (loginCallafterCompletion != null) {
                loginCallafterCompletion.OnCallback(true);
            }
            getCurrentUserToken(getTokenAfterCompletion);
            getUserEmail(getEmailAfterCompletion);
            getUserProfile(getProfileAfterCompletion);
            getUserFriends(getFriendsAfterCompletion);
        }
    }

    private void logout(ILLLibSetCallback logoutCallafterCompletion) {

        // With no token, nothing happens and the callback is not called. When it is called, false
        // means the user is no longer logged in.
        if (isLogin()) {
            LoginManager.getInstance().logOut();
            if (logoutCallafterCompletion != null) {
                logoutCallafterCompletion.OnCallback(false);
            }
        }
    }

    private boolean isLogin() {
        // Logged in means the SDK holds a non-null current access token.
        return AccessToken.getCurrentAccessToken() != null;
    }

    private void getUserEmail (ILLLibSetCallback emailCallbackAfterCompletion) {
        // Skipped silently when logged out or when no callback is given, which lets login pass
        // null for data the caller does not want.
        if (isLogin() && emailCallbackAfterCompletion != null) {
            requestMe("email", new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object) {
                    // optString yields an empty string when the response has no email field.
                    emailCallbackAfterCompletion.OnCallback(object.optString("email"));
                }
            });
        }
    }

    private void getUserProfile (ILLLibSetCallback profileCallbackAfterCompletion) {
        if (isLogin() && profileCallbackAfterCompletion != null) {
            requestMe("id,name,first_name,last_name", new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object) {
                    // The callback gets the whole response object, restricted to the requested
                    // fields, as a JSON string.
                    profileCallbackAfterCompletion.OnCallback(object.toString());
                }
            });
        }
    }

    private void getUserFriends (ILLLibSetCallback friendsCallbackAfterCompletion) {
        if (isLogin() && friendsCallbackAfterCompletion != null) {
            // The friends request returns a JSON array, and the callback receives its string form.
            GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONArrayCallback() {
                @Override
                public void onCompleted(JSONArray objects) {
                    friendsCallbackAfterCompletion.OnCallback(objects.toString());
                }
            }).executeAsync();
        }
    }

    private void requestMe (String fields, GraphRequest.GraphJSONObjectCallback callback) {
        // Builds a /me request for the current token; the fields parameter limits the response to
        // the comma-separated names passed in, for example "id,name,first_name,last_name".
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), callback);
        Bundle parameters = new Bundle();
        parameters.putString("fields", fields);
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void getCurrentUserToken (ILLLibSetCallback tokenCallbackAfterCompletion) {
        if (isLogin() && tokenCallbackAfterCompletion != null) {
            // Delivered synchronously, unlike email, profile and friends, which wait for a Graph
            // response.
            tokenCallbackAfterCompletion.OnCallback(AccessToken.getCurrentAccessToken().getToken());
        }
    }

    private void logEvent(String eventName,
                          double valueToSum,
                          int length,
                          String[] parameterKeys,
                          String[] parameterValues) {

        Bundle parameters = new Bundle();

        if (parameterKeys != null && parameterValues != null) {

            // Keys and values are paired by index, and the loop runs over the length of
            // parameterKeys, so parameterValues must be at least that long. For example, keys
            // {"level","score"} with values {"3","120"} give a bundle with level=3 and score=120.
            for (int i = 0; i < parameterKeys.length; i++) {
                parameters.putString(parameterKeys[i], parameterValues[i]);
            }
            logger.logEvent(eventName, valueToSum, parameters);
        }
        else {

            // If either array is null, the event is logged with no parameters at all.
            logger.logEvent(eventName, valueToSum);
        }
        LLCustomDebug.logDebug(TAG, "logEvent : " + eventName);
    }

    private void logPurchase(double amount,
                         String currencyCode,
                         String[] parameterKeys,
                         String[] parameterValues) {

        Bundle parameters = new Bundle();
        // Currency.getInstance throws for a null code or one that is not an ISO 4217 code, before
        // anything is logged.
        Currency currency = Currency.getInstance(currencyCode);

        if (parameterKeys != null && parameterValues != null) {

            for (int i = 0; i < parameterKeys.length; i++) {
                parameters.putString(parameterKeys[i], parameterValues[i]);
            }
            // BigDecimal.valueOf goes through the double's decimal string form, so an amount of
            // 1.99 becomes 1.99 rather than its exact binary expansion.
            logger.logPurchase(BigDecimal.valueOf(amount), currency, parameters);
        }
        else {

            logger.logPurchase(BigDecimal.valueOf(amount), currency);
        }
        LLCustomDebug.logDebug(TAG, "logPurchase : " + amount + " " + currencyCode);
    }

    private FacebookCallback<LoginResult> _facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // A success without a token answers none of the stored callbacks.
            if (loginResult.getAccessToken() != null) {
                LLCustomDebug.logDebug(TAG, "Token is available");
                if (_callbackLogin != null) {
                    _callbackLogin.OnCallback(true);
                }
                if (_callbackGetToken != null) {
                    // The token is taken from the login result itself, not looked up again.
                    _callbackGetToken.OnCallback(loginResult.getAccessToken().getToken());
                }
                // Each helper re-checks isLogin and skips a null callback, so data the caller did
                // not ask for is never requested.
                getUserEmail(_callbackGetEmail);
                getUserProfile(_callbackGetProfile);
                getUserFriends(_callbackGetFriends);
            }
        }

        @Override
        public void onCancel() {
            // A cancel reports false to the login callback only; the data callbacks are not
            // called.
            LLCustomDebug.logDebug(TAG, "Login cancelled");
            if (_callbackLogin != null) {
                _callbackLogin.OnCallback(false);
            }
        }

        @Override
        public void onError(FacebookException e) {

            // An error is reported the same way as a cancel, and the exception message goes only
            // to the debug log.
            LLCustomDebug.logDebug(TAG, "Login error " + e.getMessage());
            if (_callbackLogin != null) {
                _callbackLogin.OnCallback(false);
            }
        }
    };

    private LLInterfaces.ILLActivityListener _activityListener = new LLInterfaces.ILLActivityListener() {

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Returns the callback manager's answer on whether it handled this request code.
            return _callbackManager.onActivityResult(requestCode, resultCode, data);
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
