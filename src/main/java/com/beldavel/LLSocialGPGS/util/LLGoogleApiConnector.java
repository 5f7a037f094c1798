/*
 * Owns the single GoogleApiClient, configured for the Games API and Google Sign-In with a server
 * auth code request, and drives the login flow for the classes above. login connects the client,
 * or moves straight on if it is already connected. onConnected then tries a silent sign-in or
 * launches the sign-in screen, and that screen's result returns through the activity listener
 * registered with LLActivity. Every outcome ends in notifyListener, which clears the connecting
 * flag and tells all registered listeners. Creating the instance requires LLActivity.selfInstance
 * to be set.
 */
package com.beldavel.LLSocialGPGS.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLInterfaces;
import com.beldavel.LLSocialGPGS.R;

import java.util.ArrayList;
import java.util.List;

public class LLGoogleApiConnector
    {
    private static final String TAG = "LLGoogleApiConnector";

    /**
     * Set by each login; cleared when silent sign-in cannot proceed, so the next pass takes the
     * popup branch.
     */
    private boolean _isSilentLogin;
    /**
     * Set by login and cleared only in notifyListener; while it is true, further login calls are
     * ignored.
     */
    private boolean _isConnecting;
    private GoogleApiClient _googleApiClient;
    /**
     * Every listener receives every outcome; a listener added twice is notified twice.
     */
    private List<IConnectListener> _listeners = new ArrayList<>();
    /**
     * Reset to an empty string when a login starts; set from the account only on successful
     * sign-in.
     */
    private String _serverAuthCode;

    /**
     * Registered with the activity in the constructor; returns true only for the two request codes
     * it handles, and false for any other.
     */
    private LLInterfaces.ILLActivityListener _activityListener = new LLInterfaces.ILLActivityListener()
        {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent intent)
            {
            boolean result = false;
            LLCustomDebug.logDebug(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + intent + ")");
            // 5102 is the sign-in request code
            if (requestCode == 5102)
                {
                result = true;
                if (resultCode == Activity.RESULT_OK)
                    {
                    LLCustomDebug.logDebug(TAG, "1");
                    // handleSignInResult decides success from both the result flag and the
                    // presence of an account.
                    handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(intent));
                    }
                else
                    {
                    LLCustomDebug.logDebug(TAG, "failed 2");
                    // A cancelled or failed sign-in screen counts as a failed login.
                    notifyListener(false);
                    }
                }
            // 5103 is the request code of a connection failure's resolution
            else if (requestCode == 5103)
                {
                result = true;
                if (resultCode == Activity.RESULT_OK)
                    {
                    // Once the resolution succeeds, connects again with the same mode that login
                    // uses.
                    _googleApiClient.connect(2);
                    }
                else
                    {
                    notifyListener(false);
                    }
                }
            return result;
            }

        @Override
        public void onPause()
            {
            }

        @Override
        public void onResume()
            {
            }

        @Override
        public void onStop()
            {
            }

        @Override
        public void onDestroy()
            {
            }
        };

    /**
     * A suspension is only logged: no listener is told and _isConnecting keeps its value.
     */
    private GoogleApiClient.ConnectionCallbacks _connectionCallbacks = new GoogleApiClient.ConnectionCallbacks()
        {
        @Override
        public void onConnected(Bundle bundle)
            {
            LLCustomDebug.logDebug(TAG, "Connected successful");
            onGoogleApiClientConnected();
            }

        @Override
        public void onConnectionSuspended(int cause)
            {
            LLCustomDebug.logDebug(TAG, "Connection suspended");
            }
        };

    private GoogleApiClient.OnConnectionFailedListener _onConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener()
        {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult)
            {
            // A resolvable failure launches the resolution UI; its outcome comes back as request
            // code 5103 in _activityListener.
            if (connectionResult.hasResolution())
                {
                try
                    {
                    LLCustomDebug.logDebug(TAG, "Start resolution");
                    connectionResult.startResolutionForResult(getCurrentActivity(), 5103);
                    }
                catch (IntentSender.SendIntentException e)
                    {
                    // If the resolution intent cannot be sent, the client simply tries to connect
                    // again.
                    _googleApiClient.connect();
                    }
                }
            else
                {
                LLCustomDebug.logDebug(TAG, "Connection failed");
                GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                // getErrorDialog returns null for errors that have no dialog, which the next check
                // guards.
                Dialog errorDialog = googleAPI.getErrorDialog(getCurrentActivity(), connectionResult.getErrorCode(), 5102);
                if (errorDialog != null)
                    {
                    errorDialog.show();
                    }
                notifyListener(false);
                }
            }
        };

    /**
     * Runs once, on the first getInstance call. The web client id read from resources is passed to
     * requestServerAuthCode, so a successful sign-in yields a code that a backend can exchange.
     */
    private LLGoogleApiConnector()
        {
        LLCustomDebug.logDebug(TAG, "Start LLGoogleApiConnector");
        LLActivity.selfInstance.AddHandler(_activityListener);
        String webClientId = getCurrentActivity().getString(R.string.gpgs_web_client_id);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
            .requestServerAuthCode(webClientId)
            .requestProfile()
            .build();

        // The client is only built here; connecting starts later, in login.
        _googleApiClient = new GoogleApiClient.Builder(getCurrentActivity())
            .addConnectionCallbacks(_connectionCallbacks)
            .addOnConnectionFailedListener(_onConnectionFailedListener)
            .addApi(Games.API)
            .addScope(Games.SCOPE_GAMES)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build();
        }

    private static class Singleton
        {
        private static final LLGoogleApiConnector instance = new LLGoogleApiConnector();

        private static LLGoogleApiConnector getInstance()
            {
            return instance;
            }
        }

    private Activity getCurrentActivity()
        {
        return LLActivity.selfInstance;
        }

    public static GoogleApiClient getGoogleApiClient()
        {
        return getInstance()._googleApiClient;
        }

    public static LLGoogleApiConnector getInstance()
        {
        return Singleton.getInstance();
        }

    private void handleSignInResult(GoogleSignInResult result)
        {
        LLCustomDebug.logDebug(TAG, "Got GoogleSignInResult: " + result.toString());

        GoogleSignInAccount signInAccount = result.getSignInAccount();
        // Success needs both the result flag and an account. The code itself may still be null,
        // which the next log shows as "received: false".
        if (result.isSuccess() && signInAccount != null)
            {

            _serverAuthCode = signInAccount.getServerAuthCode();
            LLCustomDebug.logDebug(TAG, "Server auth code received: " + (_serverAuthCode != null));
            LLCustomDebug.logDebug(TAG, "Id " + signInAccount.getId());

            notifyListener(true);
            }
        else
            {
            LLCustomDebug.logDebug(TAG, "Could not get server auth code. signInResult.isSuccess: " + result.isSuccess() + " signInAccount: " + signInAccount);
            notifyListener(false);
            }
        }

    public static boolean isClientConnected()
        {
        return getInstance().isConnected();
        }

    private boolean isConnected()
        {
        // All four conditions must hold; for example, a client connected with Games but not with
        // sign-in yields false, so LLSocialGPGS calls report false.
        return _googleApiClient != null && _googleApiClient.isConnected() && _googleApiClient.hasConnectedApi(Games.API) && _googleApiClient.hasConnectedApi(Auth.GOOGLE_SIGN_IN_API);
        }

    private void notifyListener(boolean isSuccessful)
        {
        if (_listeners != null)
            {
            // The flag is cleared before listeners run, so a listener may start a new login from
            // inside its callback.
            _isConnecting = false;
            for (IConnectListener listener : _listeners)
                {
                if (isSuccessful)
                    {
                    listener.onConnectedSucceed();
                    }
                else
                    {
                    listener.onConnectFailed();
                    }
                }

            }
        }

    /**
     * Takes one of two branches: silent sign-in when _isSilentLogin is set, otherwise the
     * interactive sign-in screen.
     */
    private void onGoogleApiClientConnected()
        {
        LLCustomDebug.logDebug(TAG, "onGoogleApiClientConnected");
        if (_isSilentLogin)
            {
            if (_googleApiClient.hasConnectedApi(Games.API) && _googleApiClient.hasConnectedApi(Auth.GOOGLE_SIGN_IN_API))
                {
                LLCustomDebug.logDebug(TAG, "GPGS silent connection possible");
                OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(_googleApiClient);
                // A cached result is handled synchronously; otherwise the result is handled when
                // the callback fires.
                if (opr.isDone())
                    {
                    GoogleSignInResult signInResult = opr.get();
                    handleSignInResult(signInResult);
                    }
                else
                    {
                    opr.setResultCallback(new ResultCallback<GoogleSignInResult>()
                        {
                        @Override
                        public void onResult(GoogleSignInResult googleSignInResult)
                            {
                            handleSignInResult(googleSignInResult);
                            }
                        });
                    }
                }
            else
                {
                LLCustomDebug.logDebug(TAG, "Silent login failed");
                // try again signin dialog start
                _isSilentLogin = false;
                // Re-enters with the flag now false, so it takes the popup branch; the recursion
                // is only one level deep.
                onGoogleApiClientConnected();
                }
            }
        else
            {
            LLCustomDebug.logDebug(TAG, "Retrying to connect with popup");
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(_googleApiClient);
            // The screen's result arrives in _activityListener under request code 5102.
            getCurrentActivity().startActivityForResult(signInIntent, 5102);
            }
        }

    public String getServerAuthCode()
        {
        return _serverAuthCode;
        }

    /**
     * Ignored while a login is already in progress. If the client is already connected, the
     * connect step is skipped and the flow goes straight to the sign-in step.
     */
    public void login(boolean isSilentLogin)
        {
        LLCustomDebug.logDebug(TAG, "Call login");
        if (!_isConnecting)
            {
            _isSilentLogin = isSilentLogin;
            _isConnecting = true;
            _serverAuthCode = "";
            if (!_googleApiClient.isConnected())
                {
                _googleApiClient.connect(2);
                }
            else
                {
                onGoogleApiClientConnected();
                }
            }
        }

    /**
     * Does nothing unless fully connected. It neither clears _serverAuthCode nor notifies
     * listeners.
     */
    public void logout()
        {
        LLCustomDebug.logDebug(TAG, "Call sign out...");
        if (isConnected())
            {
            Games.signOut(_googleApiClient);
            Auth.GoogleSignInApi.signOut(_googleApiClient);
            LLCustomDebug.logDebug(TAG, "... sign out");
            }
        }

    public void removeListener(LLGoogleApiConnector.IConnectListener listener)
        {
        // Has no effect if the listener was never added.
        _listeners.remove(listener);
        }

    public void setListener(LLGoogleApiConnector.IConnectListener listener)
        {
        // Appends, so listeners added earlier stay registered.
        _listeners.add(listener);
        }

    public interface IConnectListener
        {
        void onConnectedSucceed();
        void onConnectFailed();
        }
    }
