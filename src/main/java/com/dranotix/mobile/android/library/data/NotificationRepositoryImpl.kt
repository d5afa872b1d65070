/*
 * Implements the notification repository by delegating to three places: push and location-based
 * settings go to one marketing-cloud helper, the system-level check goes to
 * NotificationManagerCompat, and the app's master toggle goes to user preferences.
 */
package com.dranotix.mobile.android.library.data

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.domain.NotificationRepository
import com.dranotix.mobile.android.library.util.SalesForceMarketingCloudHelper

class NotificationRepositoryImpl(private val context: Context) : NotificationRepository {
    private val sfmcHelper = SalesForceMarketingCloudHelper()
    override fun isSimplePushNotificationEnabled(): Boolean = sfmcHelper.isPushNotificationEnabled()

    /**
     * The && short-circuits, so proximity notifications are enabled only if enabling geofence
     * notifications returned true. The result is true only when both calls succeed.
     */
    override fun enableLocationBasedPushNotification() =
        sfmcHelper.enableGeofenceNotification() && sfmcHelper.enableProximityNotification()

    /**
     * Uses the same short-circuit: proximity is disabled only after disabling geofence
     * notifications returns true.
     */
    override fun disableLocationBasedPushNotification() =
        sfmcHelper.disableGeofenceNotification() && sfmcHelper.disableProximityNotification()

    override fun isSystemPushNotificationEnabled() =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun setApplicationPushNotificationToggle(isEnabled: Boolean) =
        UserPreference.setMasterToggle(context, isEnabled)

    override fun enableSimplePushNotification() = sfmcHelper.enablePushNotification()

    override fun disableSimplePushNotification() = sfmcHelper.disablePushNotification()

}
