package com.beldavel.LLNotificationManager;

import java.util.Date;

/**
 * A local notification to show at its fire date; its id is the PendingIntent's request code
 */
public class LLLocalNotification {
    private final int _id;
    private final String _title;
    private final String _text;

    public LLLocalNotification(String id, String title, String text, Date fireDate) {
        _id = id.hashCode();
        _title = title;
        _text = text;
    }

    public int getId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    public String getText() {
        return _text;
    }
}
