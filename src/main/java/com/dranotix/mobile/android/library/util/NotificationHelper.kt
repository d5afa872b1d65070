/*
 * Gathers notification and location-permission helpers behind one injectable class. Permission
 * checks come from PermissionUtil, and each request builder wraps manifest permission names in a
 * PermissionsRequest. Push state has three independent layers: the system notification setting,
 * the app's master toggle stored in UserPreference, and the marketing-cloud push module, which is
 * reached through a private SalesForceMarketingCloudHelper. Location-based push combines the
 * geofence and proximity calls of that helper.
 */
package com.dranotix.mobile.android.library.util

import android.Manifest
import androidx.core.app.NotificationManagerCompat
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.util.PermissionUtil
import com.dranotix.mobile.android.library.inbox.util.InboxUtils
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest
import javax.inject.Inject

@Deprecated("Use NotificationRepository or LocationRepository and migrate required function from here to there")
class NotificationHelper @Inject constructor() {

    /**
     * The helper has no fields, so every call reads the push module's current state rather than a
     * cached copy.
     */
    private val sfmcHelper = SalesForceMarketingCloudHelper()

    fun hasFineLocationPermission() = PermissionUtil.hasFineLocationPermission()
    fun hasCoarseLocationPermission() = PermissionUtil.hasCoarseLocationPermission()
    fun getFineLocationPermission() = Manifest.permission.ACCESS_FINE_LOCATION
    fun getCoarseLocationPermission() = Manifest.permission.ACCESS_COARSE_LOCATION
    /**
     * The fine, background and fine-plus-coarse requests all use code 101, so the request code
     * alone does not say which of them was issued.
     */
    fun getFineLocationPermissionRequest() = PermissionsRequest(
        101,
        getFineLocationPermission()
    )

    fun hasBackgroundLocationPermission() = PermissionUtil.hasBackgroundLocationPermission()
    fun getBackgroundLocationPermission() = Manifest.permission.ACCESS_BACKGROUND_LOCATION
    fun getBackgroundLocationPermissionRequest() = PermissionsRequest(
        101,
        getBackgroundLocationPermission()
    )

    fun getFineAndCoarseLocationPermissionRequest() = PermissionsRequest(
        101,
        getFineLocationPermission(),
        getCoarseLocationPermission()
    )

    /**
     * This is the OS-level per-app setting and is separate from the master toggle below; either
     * one can be off while the other is on.
     */
    fun isSystemPushNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(SharedToolkit.getApplicationContext())
            .areNotificationsEnabled()
    }

    fun isApplicationPushNotificationToggleEnabled(): Boolean {
        return UserPreference.getMasterToggle(SharedToolkit.getApplicationContext())
    }

    /**
     * Writes only the stored preference; it does not call the marketing-cloud module, so the push
     * module state can differ from this toggle.
     */
    fun setApplicationPushNotificationToggle(enabled: Boolean) {
        UserPreference.setMasterToggle(SharedToolkit.getApplicationContext(), enabled)
    }

    fun isSimplePushNotificationEnabled(): Boolean {
        return sfmcHelper.isPushNotificationEnabled()
    }

    fun enableSimplePushNotification(): Boolean {
        return sfmcHelper.enablePushNotification()
    }

    fun disableSimplePushNotification(): Boolean {
        return sfmcHelper.disablePushNotification()
    }

    /**
     * `&&` short-circuits: if the geofence step returns false, proximity is never attempted. A
     * successful geofence step is not undone when the proximity step fails.
     */
    fun enableLocationBasedPushNotification(): Boolean {
        return sfmcHelper.enableGeofenceNotification() && sfmcHelper.enableProximityNotification()
    }

    fun disableLocationBasedPushNotification(): Boolean {
        // Unlike the enable path, both steps always run; true only when both steps succeed.
        return sfmcHelper.disableGeofenceNotification() and sfmcHelper.disableProximityNotification()
    }

    /**
     * Coarse permission alone never satisfies this; both fine and background permission must be
     * granted.
     */
    fun hasLocationBasedPushNotificationPermissions(): Boolean {
        return hasFineLocationPermission() && hasBackgroundLocationPermission()
    }

    /**
     * Inbox unread message notification can be updated if:
     *  - GDPR is not enabled, or
     *  - both the application push toggle (master toggle) and system notifications are enabled
     */
    fun isInboxUnreadMessageUpdateEnabled(): Boolean {
        if (!AppPreference.isGDPREnabled(SharedToolkit.getApplicationContext())) return true
        return isApplicationPushNotificationToggleEnabled() && isSystemPushNotificationEnabled()
    }

    fun isFavoritesInboxMessageNeeded() = InboxUtils.isFavoritesInboxMessageNeededToShow()

    /**
     * Only the three "No…" event classes extend this base. PushNotificationDisabledEvent does not,
     * so code that matches on LocationPermissionEvent will not catch it.
     */
    abstract class LocationPermissionEvent
    class NoFineAndCoarseLocationPermissionEvent : LocationPermissionEvent()
    class NoFineLocationPermissionEvent : LocationPermissionEvent()
    class NoBackgroundLocationPermissionEvent : LocationPermissionEvent()
    class PushNotificationDisabledEvent
}
