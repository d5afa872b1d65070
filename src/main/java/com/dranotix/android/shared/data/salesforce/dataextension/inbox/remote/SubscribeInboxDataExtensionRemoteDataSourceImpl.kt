/*
 * Sends an inbox subscription row to a data extension without blocking the caller.
 * trackInboxSubscription returns at once, and a coroutine on the IO dispatcher builds the one row
 * with the mapper and posts it.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.inbox.remote

import com.dranotix.android.shared.data.salesforce.dataextension.inbox.mapper.SubscribeInboxDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscribeInboxDataExtensionRemoteDataSourceImpl constructor(
    private val dataExtensionService: DataExtensionService,
    private val mapper: SubscribeInboxDataExtensionMapper
) : SubscribeInboxDataExtensionRemoteDataSource {
    /**
     * Each call makes a new scope that nothing keeps or cancels. Two calls with the same params
     * post two separate requests.
     */
    override fun trackInboxSubscription(trackerParams: TrackerParams, key: String) {
        // Fire and forget, like the other data sources: a failed upload is printed, never thrown.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The mapper runs inside the try block, so its exceptions are caught and printed
                // too.
                dataExtensionService.track(key, mapper.createSubscribeInboxTrackingData(trackerParams))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
