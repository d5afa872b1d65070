package com.dranotix.mobile.android.library.notification.event.impl;

import com.dranotix.mobile.android.library.notification.event.NotificationEvent;

/**
 * A new notification arrived on the channel; message is its text, if any.
 */
public class NewNotificationEvent extends NotificationEvent {

    private final String message;

    public NewNotificationEvent(final NotificationChannel channel, final String message) {
        super(channel);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
