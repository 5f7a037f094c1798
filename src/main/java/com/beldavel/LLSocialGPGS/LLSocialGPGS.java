/*
 * Static entry points for achievements and leaderboards, each forwarding to one shared instance.
 * Every action first checks that the shared connector is fully connected. Incrementing, unlocking
 * and submitting issue the Games call and report true straight away, so true means the request was
 * sent, not that it was accepted. When not connected, callbacks receive false and the two UI
 * methods do nothing. Both screens are opened on the current activity with request code 4999.
 */
package com.beldavel.LLSocialGPGS;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLSocialGPGS.util.LLGoogleApiConnector;

public class LLSocialGPGS
    {
    private static final String TAG = "LLSocialGPGS";

    private ILLLibSetCallback _callbackShow;
    private ILLLibSetCallback _callbackFinish;

    /**
     * The callback may be null; the call then runs without reporting back.
     */
    public static void LLSocialGPGSIncrementAchievement(String id, int numSteps, ILLLibSetCallback callback)
        {
        getInstance().incrementAchievement(id, numSteps, callback);
        }

    public static void LLSocialGPGSInit()
        {
        getInstance().initialize();
        }

    public static void LLSocialGPGSShowAchievementsUI()
        {
        getInstance().showAchievementsUI();
        }

    public static void LLSocialGPGSShowLeaderboardUI()
        {
        getInstance().showLeaderboardUI();
        }

    public static void LLSocialGPGSSubmitScore(long score, String leaderboardID, ILLLibSetCallback callback)
        {
        getInstance().submitScore(score, leaderboardID, callback);
        }

    public static void LLSocialGPGSUnlockAchievement(String achievementID, ILLLibSetCallback callback)
        {
        getInstance().unlockAchievement(achievementID, callback);
        }

    private LLSocialGPGS()
        {
        LLCustomDebug.logDebug(TAG, "Start LLSocialGPGS");
        }

    private Activity getCurrentActivity()
        {
        return LLActivity.selfInstance;
        }

    /**
     * Holder idiom: the instance is created once, when getInstance is first called.
     */
    private static class Singleton
        {
        private static final LLSocialGPGS instance = new LLSocialGPGS();

        private static LLSocialGPGS getInstance()
            {
            return instance;
            }
        }

    private static LLSocialGPGS getInstance()
        {
        return Singleton.getInstance();
        }

    /*
        Increments an achievement by numSteps steps.
        */

    private void incrementAchievement(String id, int numSteps, ILLLibSetCallback callback)
        {
        if (LLGoogleApiConnector.isClientConnected())
            {
            LLCustomDebug.logDebug(TAG, "incrementAchievement " + id + " by " + numSteps);
            // The increment is sent without awaiting its result; for example, numSteps 3 sends a
            // request for three steps and the callback gets true immediately.
            Games.Achievements.increment(LLGoogleApiConnector.getGoogleApiClient(), id, numSteps);
            if (callback != null)
                {
                callback.OnCallback(true);
                }
            }
        else
            {
            if (callback != null)
                {
                callback.OnCallback(false);
                }
            }
        }

    /**
     * Has no body, so LLSocialGPGSInit has no effect.
     */
    @SuppressWarnings("EmptyMethod")
    private void initialize()
        {
        }

    private void setCallbacks(ILLLibSetCallback callbackShow, ILLLibSetCallback callbackFinish)
        {
        _callbackShow = callbackShow;
        _callbackFinish = callbackFinish;
        }

    private void showAchievementsUI()
        {
        // When not connected, this returns silently with no feedback to the caller.
        if (LLGoogleApiConnector.isClientConnected())
            {
            LLCustomDebug.logDebug(TAG, "showAchievementsUI");
            Intent intentAchievements = Games.Achievements.getAchievementsIntent(LLGoogleApiConnector.getGoogleApiClient());
            // The connector's activity listener claims only 5102 and 5103, so the result of this
            // screen is not handled there.
            getCurrentActivity().startActivityForResult(intentAchievements, 4999);
            }
        }

    private void showLeaderboardUI()
        {
        if (LLGoogleApiConnector.isClientConnected())
            {
            LLCustomDebug.logDebug(TAG, "showLeaderboardUI");
            // The leaderboard id is hardcoded
            Intent intentLeaderboard = Games.Leaderboards.getLeaderboardIntent(LLGoogleApiConnector.getGoogleApiClient(), "CgkI7Om16tgWEAIQAw");
            getCurrentActivity().startActivityForResult(intentLeaderboard, 4999);
            }
        }

    private void submitScore(long score, String leaderboardID, ILLLibSetCallback callback)
        {
        if (LLGoogleApiConnector.isClientConnected())
            {
            LLCustomDebug.logDebug(TAG, "submitScore " + leaderboardID + " by " + score);
            // The score is submitted without waiting for the server result, so the callback's true
            // only confirms a connected client.
            Games.Leaderboards.submitScore(LLGoogleApiConnector.getGoogleApiClient(), leaderboardID, score);
           if (callback != null)
                {
                callback.OnCallback(true);
                }
            }
        else
            {
            if (callback != null)
                {
                callback.OnCallback(false);
                }
            }
        }

    private void unlockAchievement(String achievementID, ILLLibSetCallback callback)
        {
        if (LLGoogleApiConnector.isClientConnected())
            {
            LLCustomDebug.logDebug(TAG, "unlockAchievement " + achievementID);
            // The unlock follows the same pattern: the request is sent and true is reported
            // without waiting for its outcome.
            Games.Achievements.unlock(LLGoogleApiConnector.getGoogleApiClient(), achievementID);
            if (callback != null)
                {
                callback.OnCallback(true);
                }
            }
        else
            {
            if (callback != null)
                {
                callback.OnCallback(false);
                }
            }
        }
    }
