package com.beldavel.LLActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beldavel.LLActivity.util.LLInterfaces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LLActivityTest {

    private final List<String> _calls = new ArrayList<String>();

    private LLInterfaces.ILLActivityListener handler(final String name, final boolean takesResults) {
        return new LLInterfaces.ILLActivityListener() {
            public void onResume() { _calls.add(name + " resume"); }
            public void onPause() { _calls.add(name + " pause"); }
            public void onStop() { _calls.add(name + " stop"); }
            public void onDestroy() {
                _calls.add(name + " destroy");
                LLActivity.selfInstance.RemoveHandler(this);
            }
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                _calls.add(name + " result " + requestCode + " " + resultCode + " " + data.getStringExtra("k"));
                return takesResults;
            }
        };
    }

    @Test
    public void handsLifecycleAndResultsToHandlers() {
        ActivityController<LLActivity> controller = Robolectric.buildActivity(LLActivity.class).create();
        LLActivity activity = controller.get();
        assertSame(activity, LLActivity.selfInstance);
        activity.AddHandler(handler("a", false));
        activity.AddHandler(handler("b", true));
        activity.AddHandler(handler("c", true));

        controller.start().resume().pause().stop();
        shadowOf(activity).callOnActivityResult(7, -1, new Intent().putExtra("k", "v"));
        controller.destroy();

        assertEquals(List.of("a resume", "b resume", "c resume", "a pause", "b pause", "c pause",
                "a stop", "b stop", "c stop", "a result 7 -1 v", "b result 7 -1 v",
                "a destroy", "b destroy", "c destroy"), _calls);
    }
}
