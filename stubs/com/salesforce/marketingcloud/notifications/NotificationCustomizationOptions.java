// Stand-in for com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions of the
// Salesforce Marketing Cloud SDK, which no registry serves: how the SDK builds its notifications.
package com.salesforce.marketingcloud.notifications;

public final class NotificationCustomizationOptions {

    private final int smallIconResId;
    private final NotificationManager.NotificationLaunchIntentProvider launchIntentProvider;
    private final NotificationManager.NotificationChannelIdProvider channelIdProvider;

    private NotificationCustomizationOptions(int smallIconResId,
                                             NotificationManager.NotificationLaunchIntentProvider launchIntentProvider,
                                             NotificationManager.NotificationChannelIdProvider channelIdProvider) {
        this.smallIconResId = smallIconResId;
        this.launchIntentProvider = launchIntentProvider;
        this.channelIdProvider = channelIdProvider;
    }

    /**
     * Only this three-argument factory exists in this stub; the SDK also offers create with just
     * the small icon and create with a NotificationBuilder.
     */
    public static NotificationCustomizationOptions create(int smallIconResId,
                                                          NotificationManager.NotificationLaunchIntentProvider launchIntentProvider,
                                                          NotificationManager.NotificationChannelIdProvider channelIdProvider) {
        return new NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider);
    }

    public int getSmallIconResId() { return smallIconResId; }
    public NotificationManager.NotificationLaunchIntentProvider getLaunchIntentProvider() { return launchIntentProvider; }
    public NotificationManager.NotificationChannelIdProvider getChannelIdProvider() { return channelIdProvider; }
}
