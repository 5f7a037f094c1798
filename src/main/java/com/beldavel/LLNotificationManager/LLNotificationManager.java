/*
 * Schedules local notifications with AlarmManager and, as the BroadcastReceiver the alarms target,
 * shows them when they fire. Scheduling parses the date, builds an LLLocalNotification whose id
 * serves as both the PendingIntent request code and the shown notification id, sets a wake-up
 * alarm, then records that id under the caller's key in preferences. Cancelling reads the ids
 * stored under a key, rebuilds the matching PendingIntents, cancels each alarm and then clears the
 * key. onReceive works only from the given context and the intent extras, without the singleton or
 * the host activity.
 */
package com.beldavel.LLNotificationManager;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.beldavel.LLActivity.LLActivity;
import com.beldavel.LLActivity.util.LLCustomDebug;
import com.beldavel.LLActivity.util.LLCustomPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Works with local notifications, fired by {@link AlarmManager}
 */
public class LLNotificationManager extends BroadcastReceiver {
    private static final String TAG = "LLNotificationManager";

    public LLNotificationManager(Activity activity) {
    }

    private static final boolean TEST = false;
    private static LLNotificationManager instanceTest;
    private Object _activity;

    /**
     * Extra keys that carry the notification data from the scheduled intent to onReceive.
     */
    private static final String NOTIFICATION_ID = "com.beldavel.LLNotificationManager.EXTRA_ID";
    private static final String NOTIFICATION_TITLE = "com.beldavel.LLNotificationManager.EXTRA_TITLE";
    private static final String NOTIFICATION_TEXT = "com.beldavel.LLNotificationManager.EXTRA_TEXT";
    private static final String NOTIFICATION_APP_BUNDLE_ID = "com.beldavel.LLNotificationManager.EXTRA_APP_BUNDLE_ID";
    /**
     * Parsed in the device's default locale and time zone: month/day/year with 24-hour time.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";

    /**
     * The small icon is looked up by name when the notification is shown; if the app has no such
     * drawable, nothing is displayed.
     */
    private static final String DEFAULT_ICON = "nm_notification_icon";
    private static final String DEFAULT_ICON_RES_TYPE = "drawable";

    private String _preferencesPrefix = "";

    /**
     * A BroadcastReceiver needs a public no-argument constructor so the system can create it on
     * delivery; the singleton holder uses it too.
     */
    public LLNotificationManager() {
        LLCustomDebug.logDebug(TAG, "Start LLNotificationManager");
    }

    public static void LLNotificationManagerCancelAllLocalNotificationWithKey(String identifier) {
        LLNotificationManager.getInstance().cancelLocalNotifications(identifier);
    }

    public static void LLNotificationManagerScheduleLocalNotification(String key, String id, String title, String body, String date) {

        LLNotificationManager.getInstance().scheduleLocalNotification(key, id, title, body, date);
    }

    private static class Singleton {
        private static final LLNotificationManager instance = new LLNotificationManager();

        private static LLNotificationManager getInstance() {
            return Singleton.instance;
        }
    }

    private static LLNotificationManager getInstance() {
        return LLNotificationManager.Singleton.getInstance();
    }

    private void cancelLocalNotifications(String identifier) {

        Activity activity = this.getCurrentActivity();
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        // PendingIntent matching ignores extras, so this bare intent to the same component,
        // together with the stored request code, finds the alarm that was scheduled.
        Intent intent = new Intent(this.getCurrentActivity(), LLNotificationManager.class);
        Set<String> notificationIds = LLCustomPreferences.getStringSet(activity,getPreferencesPrefix() + identifier,new HashSet<String>());

        for (String id : notificationIds) {
            // Ids were stored as decimal strings of the notification id, so Integer.valueOf
            // restores the request code used when scheduling.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, Integer.valueOf(id), intent, 0);
            alarmManager.cancel(pendingIntent);

            LLCustomDebug.logDebug(TAG, "Cancel notification pendingIntent: " + pendingIntent.toString());
        }
        // The key is removed only after every alarm under it is cancelled, so a later cancel with
        // the same key finds no ids.
        LLCustomPreferences.remove(activity, getPreferencesPrefix() + identifier);
        LLCustomDebug.logDebug(TAG, "Local notifications with 'key' has been canceled. Key: " + identifier);
    }

    private Activity getCurrentActivity() {
        return LLActivity.selfInstance;
    }

    /**
     * Provide unique preferences value
     */
    private String getPreferencesPrefix() {
        if (_preferencesPrefix.isEmpty()) {
            // Computed on first use and cached, so keys take the form "LLNotificationManager."
            // plus the identifier and stay apart from other preference entries.
            _preferencesPrefix = LLNotificationManager.class.getSimpleName() + ".";
        }
        return _preferencesPrefix;
    }

    private void scheduleLocalNotification(String identifier, String id, String title, String body, String date) {

        Date fireDate;
        try {
            final SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            // A string that does not match DATE_FORMAT is logged and the method returns, so no
            // alarm is set and no id is saved.
            fireDate = formatter.parse(date);
        } catch (ParseException e) {
            LLCustomDebug.logDebug(TAG,"Invalid date: " + date + ". Expected format: " + DATE_FORMAT);
            return;
        }

        LLCustomDebug.logDebug(TAG, "Set local notification for " + date + ", with key - " + identifier + ", and id - " + id);

        // The caller's id and the date string are combined, so the same id at two different dates
        // yields two distinct notifications. getId supplies the int used both as request code and
        // as notification id.
        LLLocalNotification notification = new LLLocalNotification(id + date, title, body, fireDate);
        this.setLocalNotification(notification, fireDate);

        // Save pendingIntent id
        Set<String> ids = LLCustomPreferences.getStringSet(this.getCurrentActivity(), this.getPreferencesPrefix() + identifier, new HashSet<String>());
        // The ids are kept in a set, so scheduling the same id and date twice under one key stores
        // it only once.
        ids.add(String.valueOf(notification.getId()));
        LLCustomPreferences.putStringSet(this.getCurrentActivity(), this.getPreferencesPrefix() + identifier, ids);
    }

    private void setLocalNotification(LLLocalNotification notification, Date fireDate) {

        final Activity activity = getCurrentActivity();

        Bundle bundle = new Bundle();
        bundle.putInt(NOTIFICATION_ID, notification.getId());
        bundle.putString(NOTIFICATION_APP_BUNDLE_ID, activity.getPackageName());
        bundle.putString(NOTIFICATION_TEXT, notification.getText());
        bundle.putString(NOTIFICATION_TITLE, notification.getTitle());

        Intent intentServ = new Intent(activity, LLNotificationManager.class);
        intentServ.putExtras(bundle);

        // The request code is the notification id, so cancelLocalNotifications can rebuild an
        // equal PendingIntent from the stored id alone.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, notification.getId(), intentServ, 0);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        // On KitKat and later, plain set may be deferred by the system, so setExact is used there
        // to fire at the requested time.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, fireDate.getTime(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, fireDate.getTime(), pendingIntent);
        }
        LLCustomDebug.logDebug(TAG, "PendingIntent has been setted: " + pendingIntent.toString() + " with notification id: " + notification.getId());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // Missing extras fall back to id 0 and an empty title and text.
        int receivedNotificationId = bundle.getInt(NOTIFICATION_ID, 0);
        String title = bundle.getString(NOTIFICATION_TITLE, "");
        String text = bundle.getString(NOTIFICATION_TEXT, "");
        String bundleId = bundle.getString(NOTIFICATION_APP_BUNDLE_ID);

        // Without the package name no launch intent can be built, so nothing is shown.
        if (bundleId != null) {
            Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(bundleId);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(notificationIntent);
            // Tapping the notification opens the app's launch activity; FLAG_UPDATE_CURRENT
            // refreshes the extras of an existing PendingIntent with request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            // getIdentifier returns 0 when no matching resource exists, which is the case the
            // branch below tests.
            int defaultIconResourceId = context.getResources().getIdentifier(DEFAULT_ICON, DEFAULT_ICON_RES_TYPE, context.getPackageName());
            if (defaultIconResourceId != 0) {
                builder.setSmallIcon(defaultIconResourceId);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Android 8.0 and later require a channel. Creating a channel whose id already
                    // exists does not add a second one, so doing it for each notification keeps a
                    // single channel named after TAG.
                    manager.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
                    builder.setChannelId(TAG);
                }

                Notification notification = builder.build();
                // Posting with an id that is already displayed replaces that notification.
                manager.notify(receivedNotificationId, notification);
                LLCustomDebug.logDebug(TAG, "Show notification with id " + receivedNotificationId);
            } else {
                LLCustomDebug.logDebug(TAG, String.format("Failed show notification with id %s. Icon not found in resource path: /%s/%s/", receivedNotificationId, DEFAULT_ICON_RES_TYPE, DEFAULT_ICON));
            }
        }
    }
}
