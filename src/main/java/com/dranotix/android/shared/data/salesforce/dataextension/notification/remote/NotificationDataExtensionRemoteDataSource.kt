/*
 * Sends on-sale notifications and notification clicks to the data extension with the given key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.notification.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface NotificationDataExtensionRemoteDataSource {
    fun trackOnSaleNotification(key: String, trackerParams: TrackerParams)

    fun trackNotificationClick(key: String, nId: String?, trackerParams: TrackerParams)
}
