/*
 * Sends an inbox subscription to the data extension with the given key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.inbox.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface SubscribeInboxDataExtensionRemoteDataSource {
    fun trackInboxSubscription(trackerParams: TrackerParams, key: String)
}
