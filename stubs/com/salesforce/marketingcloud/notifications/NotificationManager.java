// Stand-in for com.salesforce.marketingcloud.notifications.NotificationManager of the Salesforce
// Marketing Cloud SDK, which no registry serves: builds and shows the notification of a push with
// the app's customization options (icon, channel, launch intent).
package com.salesforce.marketingcloud.notifications;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationManager {

    public static final String DEFAULT_CHANNEL_ID = "com.marketingcloud.default";

    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage notificationMessage);
    }

    public interface NotificationChannelIdProvider {
        String getNotificationChannelId(Context context, NotificationMessage notificationMessage);
    }

    public interface NotificationBuilder {
        NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage notificationMessage);
    }

    private final Context context;
    private final NotificationCustomizationOptions options;
    private int shown;

    public NotificationManager(Context context, NotificationCustomizationOptions options) {
        this.context = context;
        this.options = options;
    }

    public static NotificationCompat.Builder getDefaultNotificationBuilder(Context context,
                                                                           NotificationMessage message,
                                                                           String channelId,
                                                                           int smallIconResId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIconResId)
                .setContentText(message.alert())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.alert()))
                .setAutoCancel(true);
        if (message.title() != null) {
            builder.setContentTitle(message.title());
        }
        return builder;
    }

    /**
     * The real SDK wraps the intent to record the open for its analytics first. With no analytics
     * server the intent is returned as it is.
     */
    public static PendingIntent redirectIntentForAnalytics(Context context, PendingIntent pendingIntent,
                                                           NotificationMessage message, boolean autoCancel) {
        return pendingIntent;
    }

    /** Builds the notification of the message with the options and posts it; returns its id. */
    public int show(NotificationMessage message) {
        int smallIcon = options != null ? options.getSmallIconResId() : context.getApplicationInfo().icon;
        // The SDK creates its default channel before posting to it; this stub never creates
        // DEFAULT_CHANNEL_ID, so on Android 8 and later a notification posted to it is not shown
        // unless the app made that channel.
        String channelId = options != null && options.getChannelIdProvider() != null
                ? options.getChannelIdProvider().getNotificationChannelId(context, message) : DEFAULT_CHANNEL_ID;
        NotificationCompat.Builder builder = getDefaultNotificationBuilder(context, message, channelId, smallIcon);
        // Without a launch intent provider, the SDK opens the app's launch activity on tap; this
        // stub sets no content intent in that case.
        if (options != null && options.getLaunchIntentProvider() != null) {
            builder.setContentIntent(options.getLaunchIntentProvider().getNotificationPendingIntent(context, message));
        }
        int id = message.id() != null ? message.id().hashCode() : (int) System.currentTimeMillis();
        android.app.NotificationManager system =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (system != null) {
            system.notify(id, builder.build());
            synchronized (this) {
                shown++;
            }
        }
        return id;
    }

    @Override
    public synchronized String toString() {
        return "NotificationManager(shown=" + shown + ")";
    }
}
