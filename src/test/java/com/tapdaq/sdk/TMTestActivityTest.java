package com.tapdaq.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tapdaq.sdk.debug.TMDebugAdapater;
import com.tapdaq.sdk.debug.TMServiceAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TMTestActivityTest {

    private static final List<String> NETWORKS = Arrays.asList("Mediate", "Native", "AdMob", "Facebook", "AppLovin", "Tapjoy", "Vungle");

    private ActivityController<TMTestActivity> _controller;

    @Before
    public void setUp() {
        _controller = Robolectric.buildActivity(TMTestActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void views(View view, List<View> out) {
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private List<View> views() {
        List<View> out = new ArrayList<View>();
        views(_controller.get().getWindow().getDecorView(), out);
        return out;
    }

    /** The texts the player sees. */
    private List<String> texts() {
        List<String> texts = new ArrayList<String>();
        for (View view : views()) {
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private void press(String text) {
        for (View view : views()) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts());
    }

    private List<String> logs() {
        for (View view : views()) {
            if (view instanceof ListView && ((ListView) view).getAdapter() instanceof TMDebugAdapater) {
                return ((TMDebugAdapater) ((ListView) view).getAdapter()).getItems();
            }
        }
        return null;
    }

    @Test
    public void aNetworkRowOpensOnlyWhatThatNetworkCanShowAndBackReturns() {
        assertEquals("Debug View", _controller.get().getTitle());
        assertEquals(NETWORKS, texts());
        press("Tapjoy");
        assertEquals("Tapjoy", _controller.get().getTitle());
        assertEquals(Arrays.asList("Mediate", "Native", "Logs"), texts());
        _controller.get().onBackPressed();
        assertEquals("Debug View", _controller.get().getTitle());
        assertEquals(NETWORKS, texts());
    }

    @Test
    public void mediateLoadAndShowWriteTheEventsOnTopOfTheLogs() {
        press("Mediate");
        assertEquals("All", _controller.get().getTitle());
        press("Load");
        press("Show Interstitial");
        assertEquals(Arrays.asList("didClose", "didDisplay", "willDisplay", "Show Interstitial", "didLoad"), logs());
    }

    @Test
    public void theViewAndLogsSurviveARestart() {
        press("Mediate");
        press("Load");
        _controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All", _controller.get().getTitle());
        assertEquals(Arrays.asList("didLoad"), logs());

        _controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        press("Vungle");
        _controller.recreate();
        assertEquals("Vungle", _controller.get().getTitle());
        assertEquals(Arrays.asList("didLoad"), logs());
    }

    @Test
    public void nativeListsTheNativeTypesAndShowsALoadedAd() {
        press("Native");
        assertEquals(Arrays.asList("NATIVE_SQUARE", "NATIVE_BANNER"), texts().subList(NETWORKS.size(), texts().size()));
        press("NATIVE_BANNER");
        press("NATIVE_BANNER");
        Intent started = shadowOf(_controller.get()).getNextStartedActivity();
        assertEquals(TMTestNativeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("Ad").contains("NATIVE_BANNER"));
    }

    @Test
    public void aRowOfTheScrolledListOpensItsOwnNetwork() {
        for (View view : views()) {
            if (view instanceof ListView && ((ListView) view).getAdapter() instanceof TMServiceAdapter) {
                ListView list = (ListView) view;
                list.getLayoutParams().height = list.getChildAt(0).getHeight() * 2;
                list.requestLayout();
                shadowOf(Looper.getMainLooper()).idle();
                list.setSelection(3);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        press("Tapjoy");
        assertEquals("Tapjoy", _controller.get().getTitle());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theSmartBannerIsAsWideAsTheScreen() {
        press("Mediate");
        for (View view : views()) {
            if (view instanceof Spinner && ((Spinner) view).getCount() == 6) {
                ((Spinner) view).setSelection(5);
            }
        }
        press("Banner");
        for (View view : views()) {
            if (view instanceof TMBannerAdView) {
                assertEquals(((View) view.getParent()).getWidth(), view.getLayoutParams().width);
            }
        }
    }
}
