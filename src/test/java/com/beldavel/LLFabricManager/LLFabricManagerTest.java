package com.beldavel.LLFabricManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldavel.LLActivity.LLActivity;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

import io.fabric.sdk.android.Fabric;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LLFabricManagerTest {

    @Before
    public void setUp() {
        Fabric.started = null;
        Robolectric.buildActivity(LLActivity.class).setup();
    }

    @Test
    public void startsFabricWithCrashlyticsAndAnswers() {
        LLFabricManager.LLFabricManagerInit();

        assertEquals(List.of(Crashlytics.class, Answers.class),
                Fabric.started.kits.stream().map(Object::getClass).collect(Collectors.toList()));
        assertTrue(Fabric.started.debuggable);
    }
}
