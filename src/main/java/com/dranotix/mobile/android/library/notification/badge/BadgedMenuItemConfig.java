/*
 * Ties each badged side-menu item to the notification channel that changes it and to the provider
 * of its count. Badge code asks findByChannel for the configs of a channel, then reads each one's
 * menu item id and provider. Each provider is created once, when the enum is first loaded, and
 * every use of its constant shares that one instance.
 */
package com.dranotix.mobile.android.library.notification.badge;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.notification.badge.provider.BadgeDataProvider;
import com.dranotix.mobile.android.library.notification.badge.provider.impl.InboxBadgeDataProvider;
import com.dranotix.mobile.android.library.notification.badge.provider.impl.LiveChatBadgeDataProvider;
import com.dranotix.mobile.android.library.notification.event.NotificationEvent.NotificationChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The side-menu items that carry a badge: the menu item, the channel whose notifications change
 * it and the provider of its count.
 */
public enum BadgedMenuItemConfig {

    /**
     * Each constant is one menu item id, one channel and one provider; two constants with the same
     * channel would both be returned by findByChannel.
     */
    INBOX(R.id.nav_drawer_inbox, NotificationChannel.INBOX, new InboxBadgeDataProvider()),
    LIVECHAT(R.id.nav_drawer_my_events, NotificationChannel.LIVECHAT, new LiveChatBadgeDataProvider());

    private final int menuItemId;
    private final NotificationChannel channel;
    private final BadgeDataProvider dataProvider;

    BadgedMenuItemConfig(final int menuItemId, final NotificationChannel channel, final BadgeDataProvider dataProvider) {
        this.menuItemId = menuItemId;
        this.channel = channel;
        this.dataProvider = dataProvider;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public NotificationChannel getChannel() {
        return channel;
    }

    public BadgeDataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * The configs that listen to the channel.
     */
    public static BadgedMenuItemConfig[] findByChannel(final NotificationChannel channel) {
        // Enum constants are compared by identity. With the two constants here, ANY matches
        // neither and gives a zero-length array, never null, as does any channel without a config.
        final List<BadgedMenuItemConfig> found = new ArrayList<>();
        for (final BadgedMenuItemConfig config : values()) {
            if (config.channel == channel) {
                found.add(config);
            }
        }
        return found.toArray(new BadgedMenuItemConfig[0]);
    }
}
