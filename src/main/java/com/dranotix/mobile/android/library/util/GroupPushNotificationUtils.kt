/*
 * Keeps one group summary notification per stored global country. createGroupSummaryIfNeeded posts
 * it with the country's group id, channel and group key only when no active notification already
 * has that id. cancelGroupSummaryIfNeeded removes it once it is the only notification left.
 */
package com.dranotix.mobile.android.library.util

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dranotix.android.shared.R
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.util.CountrySelectionManager

private const val NOTIFICATION_GROUP_PREFIX = "com.salesforce.marketingcloud.ticketmaster."
fun NotificationManager.createGroupSummaryIfNeeded(context: Context) {

    val countryCode = UserPreference.getGlobalCountry(context)
    val notificationGroupID = CountrySelectionManager.getSFMCNotificationGroupID(countryCode)

    val isGroupExist = activeNotifications
        .any {
            it.id == notificationGroupID
        }
    if (isGroupExist) return

    // Requires a stored global country, since the non-null assertion throws if getGlobalCountry
    // returns null.
    val notification = NotificationCompat.Builder(context, CountrySelectionManager.getCountrySFMCChannelID(countryCode!!))
        .setGroupSummary(true)
        .setGroup(NOTIFICATION_GROUP_PREFIX + countryCode)
        .setSmallIcon(R.drawable.tm_app_icon)
        .setAutoCancel(true)
        .build()

    notify(notificationGroupID, notification)
}

fun NotificationManager.cancelGroupSummaryIfNeeded(context: Context) {

    val currentNotificationsCount = activeNotifications.size

    // Goes on only when exactly one notification is active, e.g. the summary plus one child gives
    // 2 and returns, but the summary alone gives 1 and is cancelled.
    if (currentNotificationsCount != 1) return

    val countryCode = UserPreference.getGlobalCountry(context)
    val notificationGroupID = CountrySelectionManager.getSFMCNotificationGroupID(countryCode)

    val summaryNotification = activeNotifications.firstOrNull()
    if (summaryNotification != null && summaryNotification.id == notificationGroupID) {
        cancel(notificationGroupID)
    }
}
