package com.dranotix.mobile.android.library.notification.event.impl;

import com.dranotix.mobile.android.library.notification.event.NotificationEvent;

/**
 * A notification of the channel was read or removed, so its badge count goes down.
 */
public class DecreaseNotificationEvent extends NotificationEvent {

    public DecreaseNotificationEvent(final NotificationChannel channel) {
        super(channel);
    }
}
