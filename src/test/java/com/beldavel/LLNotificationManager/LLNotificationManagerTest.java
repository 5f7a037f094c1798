package com.beldavel.LLNotificationManager;

import static com.beldavel.LLNotificationManager.LLNotificationManager.LLNotificationManagerCancelAllLocalNotificationWithKey;
import static com.beldavel.LLNotificationManager.LLNotificationManager.LLNotificationManagerScheduleLocalNotification;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LLNotificationManagerTest {

    private LLActivity _activity;
    private ShadowAlarmManager _alarms;

    @Before
    public void setUp() {
        _activity = Robolectric.buildActivity(LLActivity.class).setup().get();
        _alarms = shadowOf((AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void firedAlarmShowsNotificationThatOpensGame() throws Exception {
        LLNotificationManagerScheduleLocalNotification("k", "1", "Race", "Go", "12/31/2030 20:00:00");

        ShadowAlarmManager.ScheduledAlarm alarm = _alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse("12/31/2030 20:00:00").getTime(), alarm.triggerAtTime);
        _alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) _activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Race", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Go", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        assertEquals(LLActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cancelRemovesOnlyThatKeysAlarmsAndIds() {
        LLNotificationManagerScheduleLocalNotification("a", "1", "A1", "x", "12/31/2030 20:00:00");
        LLNotificationManagerScheduleLocalNotification("a", "2", "A2", "x", "12/31/2030 21:00:00");
        LLNotificationManagerScheduleLocalNotification("b", "3", "B1", "x", "12/31/2030 20:00:00");
        assertEquals(3, _alarms.getScheduledAlarms().size());

        LLNotificationManagerCancelAllLocalNotificationWithKey("a");

        List<ShadowAlarmManager.ScheduledAlarm> left = _alarms.getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals("B1", shadowOf(left.get(0).operation).getSavedIntent().getStringExtra("com.beldavel.LLNotificationManager.EXTRA_TITLE"));
        assertNull(LLCustomPreferences.getStringSet(_activity, "LLNotificationManager.a", null));
        assertEquals(1, LLCustomPreferences.getStringSet(_activity, "LLNotificationManager.b", null).size());
    }

    @Test
    public void dateInAnotherFormatSchedulesNothing() {
        LLNotificationManagerScheduleLocalNotification("k", "1", "Race", "Go", "2030-12-31 20:00");

        assertEquals(0, _alarms.getScheduledAlarms().size());
        assertNull(LLCustomPreferences.getStringSet(_activity, "LLNotificationManager.k", null));
    }
}
