/*
 * Sends a purchased order to the data extension with the given key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.order.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface OrderDataExtensionRemoteDataSource {
    fun trackPurchasedOrder(trackerParams: TrackerParams, key: String, nId: String?)
}
