package com.dranotix.mobile.android.library.notification.event;

/**
 * Posted on the EventBus when the number of unread notifications of a channel changes; badge
 * handlers redraw the badges that listen to that channel (ANY redraws all of them).
 */
public abstract class NotificationEvent {

    public enum NotificationChannel {
        ANY,
        INBOX,
        LIVECHAT
    }

    private final NotificationChannel channel;

    protected NotificationEvent(final NotificationChannel channel) {
        this.channel = channel;
    }

    public NotificationChannel getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{channel=" + channel + "}";
    }
}
