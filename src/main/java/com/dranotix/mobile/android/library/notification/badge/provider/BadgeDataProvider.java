package com.dranotix.mobile.android.library.notification.badge.provider;

/**
 * Supplies the number shown on a badge (unread inbox messages, unread live chat messages, ...).
 */
public interface BadgeDataProvider {

    int getAmount();
}
