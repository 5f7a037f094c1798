package com.beldavel.LLTapjoyManager;

import static org.junit.Assert.assertEquals;

import com.beldavel.LLActivity.LLActivity;
import com.tapjoy.Tapjoy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LLTapjoyManagerTest {

    private ActivityController<LLActivity> _controller;

    @Before
    public void setUp() throws Exception {
        Tapjoy.calls.clear();
        _controller = Robolectric.buildActivity(LLActivity.class).setup();
        // the singleton may have registered with an earlier test's activity
        Method getInstance = LLTapjoyManager.class.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        _controller.get().AddHandler(((LLTapjoyManager) getInstance.invoke(null)).getActivityListener());
    }

    @Test
    public void connectsTracksAndEndsSessionOnStop() {
        LLTapjoyManager.LLTapjoyManagerInit("tapjoykey", true);
        LLTapjoyManager.LLTapjoyManagerLogEvent("race", "finish", "desert", "42");
        LLTapjoyManager.LLTapjoyManagerLogEvent("race", "finish", "desert", "42", 3);
        _controller.pause().stop();

        String activity = LLActivity.class.getName();
        assertEquals(List.of("connect tapjoykey {TJC_OPTION_ENABLE_LOGGING=true}", "onActivityStart " + activity,
                "trackEvent finish race desert 42", "trackEvent finish race desert 42 3", "onActivityStop " + activity),
                Tapjoy.calls);
    }
}
