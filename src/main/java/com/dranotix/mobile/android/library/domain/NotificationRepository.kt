package com.dranotix.mobile.android.library.domain

/**
 * Simple and location-based push each have their own enable/disable. The application toggle and
 * the system setting are handled separately from both.
 */
interface NotificationRepository {

    /**
     * Enables simple push notification
     */
    fun enableSimplePushNotification(): Boolean

    /**
     * Disables simple push notification
     */
    fun disableSimplePushNotification(): Boolean

    /**
     * Enables location based push notification
     */
    fun enableLocationBasedPushNotification(): Boolean

    /**
     * Disables location based push notification
     */
    fun disableLocationBasedPushNotification(): Boolean

    /**
     * Checks if the simple push notification is enabled
     */
    fun isSimplePushNotificationEnabled(): Boolean

    /**
     * Updates the Application push notification toggle to the value passed
     */
    fun setApplicationPushNotificationToggle(enabled: Boolean)

    /**
     * Checks if the system push notification is enabled
     */
    fun isSystemPushNotificationEnabled(): Boolean

}
