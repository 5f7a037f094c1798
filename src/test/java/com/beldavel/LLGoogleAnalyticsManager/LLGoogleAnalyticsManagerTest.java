package com.beldavel.LLGoogleAnalyticsManager;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.beldavel.LLActivity.LLActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LLGoogleAnalyticsManagerTest {

    @Before
    public void setUp() {
        FirebaseAnalytics.events.clear();
        Robolectric.buildActivity(LLActivity.class).setup();
    }

    @Test
    public void logsSelectContentWithNameAndValue() {
        LLGoogleAnalyticsManager.LLGoogleManagerInit();
        LLGoogleAnalyticsManager.LLGoogleManagerLogEvent("level_complete", "3");

        assertEquals(1, FirebaseAnalytics.events.size());
        Map.Entry<String, Bundle> event = FirebaseAnalytics.events.get(0);
        assertEquals("select_content", event.getKey());
        assertEquals("level_complete", event.getValue().getString("name"));
        assertEquals("3", event.getValue().getString("value"));
    }
}
