package com.beldavel.LLSocialGPGS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLInterfaces;
import com.beldavel.LLSocialGPGS.util.LLGoogleApiConnector;
import com.google.android.gms.auth.api.Auth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LLLocalUserGPGSTest {

    private LLActivity _activity;
    private final List<Object> _got = new ArrayList<Object>();
    private final ILLLibSetCallback _callback = (ILLLibSetCallback) Proxy.newProxyInstance(
            ILLLibSetCallback.class.getClassLoader(), new Class<?>[] {ILLLibSetCallback.class}, (p, m, a) -> _got.add(a[0]));

    @Before
    public void setUp() throws Exception {
        _activity = Robolectric.buildActivity(LLActivity.class).setup().get();
        // the connector registered with the activity that existed when it was made
        Field listener = LLGoogleApiConnector.class.getDeclaredField("_activityListener");
        listener.setAccessible(true);
        _activity.AddHandler((LLInterfaces.ILLActivityListener) listener.get(LLGoogleApiConnector.getInstance()));
        Auth.GoogleSignInApi.signOut(null);
    }

    /** The request of the screen it started, or null. */
    private Integer authenticate() {
        LLLocalUserGPGS.LLLocalUserGPGSAuthenticate(_callback);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult screen = shadowOf(_activity).getNextStartedActivityForResult();
        return screen == null ? null : screen.requestCode;
    }

    private void finishScreen(int resultCode, String account) {
        shadowOf(_activity).callOnActivityResult(5102, resultCode, new Intent().putExtra("account", account));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsInThroughScreenThenSilentlyAndSignsOut() {
        assertEquals(Integer.valueOf(5102), authenticate());
        assertFalse(LLLocalUserGPGS.LLLocalUserGPGSIsAuthenticated());
        finishScreen(Activity.RESULT_OK, "racer@example.com");
        assertTrue(LLLocalUserGPGS.LLLocalUserGPGSIsAuthenticated());
        String code = LLLocalUserGPGS.LLLocalUserGPGSGetServerAuthCode();
        assertTrue(code.endsWith(_activity.getString(R.string.gpgs_web_client_id)));

        assertNull(authenticate());
        assertEquals(List.of(true, true), _got);
        assertNotEquals(code, LLLocalUserGPGS.LLLocalUserGPGSGetServerAuthCode());

        LLLocalUserGPGS.LLLocalUserGPGSSignOut();
        assertFalse(LLLocalUserGPGS.LLLocalUserGPGSIsAuthenticated());
    }

    @Test
    public void cancelledOrEmptySignInCallsBackFalse() {
        authenticate();
        finishScreen(Activity.RESULT_CANCELED, null);
        assertEquals(Integer.valueOf(5102), authenticate());
        finishScreen(Activity.RESULT_OK, null);
        assertEquals(List.of(false, false), _got);
        assertFalse(LLLocalUserGPGS.LLLocalUserGPGSIsAuthenticated());
    }

    @Test
    public void loadsFriendsOnlyWhenSignedIn() {
        LLLocalUserGPGS.LLLocalUserGPGSLoadFriends(_callback);
        authenticate();
        finishScreen(Activity.RESULT_OK, "racer@example.com");
        LLLocalUserGPGS.LLLocalUserGPGSLoadFriends(_callback);
        assertEquals(List.of(false, true, true), _got);
    }

    private void playAll() {
        LLSocialGPGS.LLSocialGPGSUnlockAchievement("first", _callback);
        LLSocialGPGS.LLSocialGPGSIncrementAchievement("laps", 3, _callback);
        LLSocialGPGS.LLSocialGPGSSubmitScore(1500, "board", _callback);
        LLSocialGPGS.LLSocialGPGSShowAchievementsUI();
        LLSocialGPGS.LLSocialGPGSShowLeaderboardUI();
    }

    @Test
    public void recordsAndShowsScreensWhenSignedIn() {
        LLLocalUserGPGS.LLLocalUserGPGSAuthenticate(null);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(_activity).getNextStartedActivityForResult();
        shadowOf(_activity).callOnActivityResult(5102, Activity.RESULT_OK, new Intent().putExtra("account", "ace@example.com"));

        playAll();
        assertEquals(List.of(true, true, true), _got);
        assertEquals(List.of("unlocked ace@example.com first", "steps ace@example.com laps 3",
                "score ace@example.com board 1500, best 1500"),
                ShadowLog.getLogsForTag("Games").stream().map(log -> log.msg).collect(Collectors.toList()));
        assertEquals(4999, shadowOf(_activity).getNextStartedActivityForResult().requestCode);
        assertEquals(4999, shadowOf(_activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void refusesWhenSignedOut() {
        playAll();
        assertEquals(List.of(false, false, false), _got);
        assertNull(shadowOf(_activity).getNextStartedActivityForResult());
        assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());
    }
}
