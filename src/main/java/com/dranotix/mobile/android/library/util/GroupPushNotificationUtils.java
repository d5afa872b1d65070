package com.dranotix.mobile.android.library.util;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.CountrySelectionManager;

public class GroupPushNotificationUtils {

    /**
     * Cached from the first context it is fetched with, and reused for every later call.
     */
    private static NotificationManager notificationManager;

    private GroupPushNotificationUtils() {

    }

    /**
     *
     * Notification Manager needs to be retrieved in order to post on the summary notification
     * @param context for the retrieval of the notification manager
     * @return NotificationManager if it was created or retrieved from memory
     */
    public static NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Posts the group summary notification when no notification is active yet.
     *
     * @param contxt need to create the android layer notification
     * @param smallIcon small icon resource of the summary notification
     */
    public static void createGroupSummaryNotificationIfDeviceIsGraterThanM(Context contxt, final int smallIcon) {


        // getActiveNotifications needs API 23 or higher. The summary is posted only when nothing
        // from this app is showing yet.
        if (getNotificationManager(contxt).getActiveNotifications().length == 0) {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(contxt,
                    CountrySelectionManager.INSTANCE.getCountrySFMCChannelID(UserPreference.getGlobalCountry(contxt)));

            builder.setGroupSummary(true);
            // The group key must match the one on the child notifications for Android to bundle
            // them under this summary. Both the key and the notify ID depend on the global
            // country.
            builder.setGroup("com.salesforce.marketingcloud.ticketmaster." + UserPreference.getGlobalCountry(contxt));
            builder.setSmallIcon(smallIcon);
            builder.setAutoCancel(true);

            // This notify ID is the same one the cancel call below uses, so that call removes this
            // summary.
            getNotificationManager(contxt).notify(CountrySelectionManager.INSTANCE.getSFMCNotificationGroupID(UserPreference.getGlobalCountry(contxt)), builder.build());
        }
    }


    /**
     * Cancels the group summary notification when it is the only active notification left.
     *
     * @param context needed to get the notification manager
     */
    public static void createGroupSummaryNotificationAndroidN(final Context context) {
        // A count of one is taken to mean that only the summary is left, so it is cancelled to
        // avoid an empty group.
        if (getNotificationManager(context).getActiveNotifications().length == 1) {
            getNotificationManager(context).cancel(CountrySelectionManager.INSTANCE.getSFMCNotificationGroupID(UserPreference.getGlobalCountry(context)));
        }
    }

}
