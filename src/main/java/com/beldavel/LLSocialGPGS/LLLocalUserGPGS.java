/*
 * Exposes static entry points for signing the local player in to Google Play Games, reading
 * sign-in state, loading connected players and signing out, and each one forwards to a single
 * shared instance. Creating that instance registers an inner listener with the shared connector.
 * authenticate stores the caller's callback and starts a silent login. The connector later reports
 * the outcome through the listener, which posts the stored callback onto the current activity's UI
 * thread. The other queries read the connector's state directly.
 */
package com.beldavel.LLSocialGPGS;

import android.app.Activity;

import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLSocialGPGS.util.LLGoogleApiConnector;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;

public class LLLocalUserGPGS
	{
	private static final String TAG = "LLLocalUserGPGS";

	/**
	 * Holds the callback from the latest authenticate call; each call replaces it, so only the
	 * most recent caller hears the outcome.
	 */
	private ILLLibSetCallback _callbackAuthenticate;
	private ILLLibSetCallback _callbackLoadFriends;
	private ILLLibSetCallback _loginCallback;

    /**
     * Registered in initialize; hops to the UI thread before invoking the stored callback.
     */
    private LLGoogleApiConnector.IConnectListener _googleApiListener = new LLGoogleApiConnector.IConnectListener()
        {
        @Override
        public void onConnectFailed()
            {
            LLCustomDebug.logDebug(TAG, "connect failed");
            // If authenticate was never called, connector outcomes are only logged.
            if (_callbackAuthenticate != null)
                {
                getCurrentActivity().runOnUiThread(new Runnable()
                    {
                    @Override
                    public void run()
                        {
                        _callbackAuthenticate.OnCallback(false);
                        }
                    });
                }
            }

        @Override
        public void onConnectedSucceed()
            {
            LLCustomDebug.logDebug(TAG, "connected");
            if (_callbackAuthenticate != null)
                {
                getCurrentActivity().runOnUiThread(new Runnable()
                    {
                    @Override
                    public void run()
                        {
                        _callbackAuthenticate.OnCallback(true);
                        }
                    });

                }
            }
        };


	public static void LLLocalUserGPGSAuthenticate(ILLLibSetCallback callback)
		{
		getInstance().authenticate(callback);
		}
	public static void LLLocalUserGPGSGetFriends()
		{
		}

	public static String LLLocalUserGPGSGetServerAuthCode()
		{
		return getInstance().getServerAuthCode();
		}

	public static boolean LLLocalUserGPGSIsAuthenticated()
		{
		return getInstance().isAuthenticated();
		}

	public static boolean LLLocalUserGPGSIsUnderage()
		{
		return getInstance().isUnderage();
		}

	public static void LLLocalUserGPGSLoadFriends(ILLLibSetCallback callback)
		{
		getInstance().loadFriends(callback);
		}

	public static void LLLocalUserGPGSSignOut()
		{
		getInstance().signOut();
		}

	private LLLocalUserGPGS()
		{
		LLCustomDebug.logDebug(TAG, "Start LLLocalUserGPGS");
		initialize(LLActivity.selfInstance);
        }

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, so the instance
     * and its listener registration happen exactly once, even across threads.
     */
    private static class Singleton
        {
        private static final LLLocalUserGPGS instance = new LLLocalUserGPGS();

        private static LLLocalUserGPGS getInstance()
            {
            return instance;
            }
        }

    private static LLLocalUserGPGS getInstance()
        {
        return Singleton.getInstance();
        }

	/**
	 * If a login is already in progress the connector ignores login(true), but the new callback
	 * has still replaced the old one and receives the pending outcome.
	 */
	private void authenticate(ILLLibSetCallback callback)
        {
        _callbackAuthenticate = callback;
        LLGoogleApiConnector.getInstance().login(true);
		}

	private Activity getCurrentActivity()
		{
		return LLActivity.selfInstance;
		}

	private void getFriends()
		{
		}

	/**
	 * Empty string once a login has started and until it succeeds; null before any login or when
	 * the account supplied no code.
	 */
	private String getServerAuthCode()
        {
        return LLGoogleApiConnector.getInstance().getServerAuthCode();
		}

	private void initialize(Activity activity)
		{
        LLGoogleApiConnector.getInstance().setListener(_googleApiListener);
		}

	private boolean isAuthenticated()
		{
        return LLGoogleApiConnector.isClientConnected();
		}

	private boolean isUnderage()
		{
        // Always reports the user as not underage.
        return false;
		}

	/**
	 * Reports false at once when the client is not fully connected; otherwise it reports later,
	 * without the UI-thread hop used for authentication.
	 */
	private void loadFriends(ILLLibSetCallback callback)
		{
		_callbackLoadFriends = callback;
		if (LLGoogleApiConnector.isClientConnected())
			{
			// The false argument lets the library answer from cached data instead of forcing a
			// reload.
			Games.Players.loadConnectedPlayers(LLGoogleApiConnector.getGoogleApiClient(), false).setResultCallback(new ResultCallback<Games.Players.LoadPlayersResult>()
				{
				@Override
				public void onResult(Games.Players.LoadPlayersResult result)
					{
					LLCustomDebug.logDebug(TAG, "load friends " + result.getStatus());
					_callbackLoadFriends.OnCallback(result.getStatus().isSuccess());
					}
				});
			}
		else
			{
			_callbackLoadFriends.OnCallback(false);
			}
		}

	/**
	 * Signing out raises no callback, and when the client is not connected nothing happens.
	 */
	private void signOut()
		{
        LLGoogleApiConnector.getInstance().logout();
		}
	}
