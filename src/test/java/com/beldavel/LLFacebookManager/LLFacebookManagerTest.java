package com.beldavel.LLFacebookManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.beldavel.LLActivity.ILLLibSetCallback;
import com.beldavel.LLActivity.LLActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LLFacebookManagerTest {

    private final List<String> _calls = new ArrayList<String>();
    private LLActivity _activity;

    private ILLLibSetCallback cb(final String name) {
        return (ILLLibSetCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ILLLibSetCallback.class},
                (proxy, method, args) -> {
                    _calls.add(name + " " + Arrays.toString(args));
                    return null;
                });
    }

    @Before
    public void setUp() throws Exception {
        _activity = Robolectric.buildActivity(LLActivity.class).setup().get();
        // the singleton registered with the activity that existed when it was made: hand it this one
        Field instance = Class.forName(LLFacebookManager.class.getName() + "$Singleton").getDeclaredField("instance");
        instance.setAccessible(true);
        _activity.AddHandler(((LLFacebookManager) instance.get(null)).getActivityListener());
        LLFacebookManager.LLFacebookLogout(null);
    }

    private void finishLoginScreen(int resultCode, Intent data) {
        assertEquals(64206, shadowOf(_activity).getNextStartedActivityForResult().requestCode);
        shadowOf(_activity).callOnActivityResult(64206, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void getters() {
        LLFacebookManager.LLFacebookGetCurrentUserToken(cb("token"));
        LLFacebookManager.LLFacebookGetCurrentUserEmail(cb("email"));
        LLFacebookManager.LLFacebookGetCurrentUserProfile(cb("profile"));
        LLFacebookManager.LLFacebookGetCurrentUserFriends(cb("friends"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginWithDataCallsBackTheUserAndGettersAnswerOnlyWhileLoggedIn() {
        getters();
        assertEquals(List.of(), _calls);

        LLFacebookManager.LLFacebookLoginWithGetData(cb("login"), cb("email"), cb("profile"), cb("friends"), cb("token"));
        finishLoginScreen(Activity.RESULT_OK, new Intent().putExtra("id", "7").putExtra("name", "Ann Lee")
                .putExtra("email", "ann@x.org").putExtra("friends", "Bob,Carol"));
        assertTrue(LLFacebookManager.LLFacebookIsLogin());
        String token = _calls.get(1);
        assertTrue(token.startsWith("token [") && token.length() > 10);
        List<String> data = List.of("email [ann@x.org]",
                "profile [{\"id\":\"7\",\"name\":\"Ann Lee\",\"first_name\":\"Ann\",\"last_name\":\"Lee\"}]",
                "friends [[{\"name\":\"Bob\"},{\"name\":\"Carol\"}]]");
        List<String> expected = new ArrayList<String>(List.of("login [true]", token));
        expected.addAll(data);
        assertEquals(expected, _calls);

        _calls.clear();
        getters();
        expected.clear();
        expected.add(token);
        expected.addAll(data);
        assertEquals(expected, _calls);

        // logged in already: no login screen, the same answers
        _calls.clear();
        LLFacebookManager.LLFacebookLoginWithGetData(cb("login"), cb("email"), cb("profile"), cb("friends"), cb("token"));
        shadowOf(Looper.getMainLooper()).idle();
        expected.add(0, "login [true]");
        assertEquals(expected, _calls);

        _calls.clear();
        LLFacebookManager.LLFacebookLogout(cb("logout"));
        getters();
        assertEquals(List.of("logout [false]"), _calls);
        assertFalse(LLFacebookManager.LLFacebookIsLogin());
    }

    @Test
    public void cancelledOrFailedLoginCallsBackFalse() {
        LLFacebookManager.LLFacebookLogin(cb("cancel"));
        finishLoginScreen(Activity.RESULT_CANCELED, new Intent());
        LLFacebookManager.LLFacebookLogin(cb("error"));
        finishLoginScreen(Activity.RESULT_OK, new Intent().putExtra("error", "no network"));
        assertEquals(List.of("cancel [false]", "error [false]"), _calls);
        assertFalse(LLFacebookManager.LLFacebookIsLogin());
    }

    @Test
    public void eventAndPurchaseWithParametersReachTheLogger() {
        LLFacebookManager.LLFacebookLogEvent("race_won", 2.5, 2, new String[] {"track", "car"}, new String[] {"city", "red"});
        LLFacebookManager.LLFacebookLogPurchase(1.99, "EUR", 1, new String[] {"item"}, new String[] {"coins"});
        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) {
            logged.add(item.msg);
        }
        assertTrue(logged.toString(), logged.containsAll(List.of("logEvent race_won 2.5 Bundle[{car=red, track=city}]",
                "logPurchase 1.99 EUR Bundle[{item=coins}]")));
    }
}
