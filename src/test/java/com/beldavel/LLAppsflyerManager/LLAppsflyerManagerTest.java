package com.beldavel.LLAppsflyerManager;

import static org.junit.Assert.assertEquals;

import com.appsflyer.AppsFlyerLib;
import com.beldavel.LLActivity.LLActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LLAppsflyerManagerTest {

    @Before
    public void setUp() {
        AppsFlyerLib.events.clear();
        Robolectric.buildActivity(LLActivity.class).setup();
    }

    @Test
    public void richEventPairsParamsWithValues() {
        LLAppsflyerManager.LLInit("devkey", true);
        LLAppsflyerManager.LLLogRichEvent("race_won", 1, new String[] {"car", "track"}, new String[] {"red", "desert"});

        assertEquals(List.of(new AbstractMap.SimpleEntry<>("race_won", Map.of("car", "red", "track", "desert"))),
                AppsFlyerLib.events);
    }
}
