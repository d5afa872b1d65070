/*
 * Sends purchased-order rows to a data extension without blocking the caller. trackPurchasedOrder
 * returns at once, and a coroutine on the IO dispatcher maps the params and the notification id
 * and posts the rows.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.order.remote

import com.dranotix.android.shared.data.salesforce.dataextension.order.mapper.OrderDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderDataExtensionRemoteDataSourceImpl constructor(
    private val dataExtensionService: DataExtensionService,
    private val mapper: OrderDataExtensionMapper
) : OrderDataExtensionRemoteDataSource {
    /**
     * Each call makes a new scope that nothing keeps or cancels.
     */
    override fun trackPurchasedOrder(trackerParams: TrackerParams, key: String, nId: String?) {
        // Fire and forget, like the artist data source: a failed upload is printed, never thrown.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null nId becomes "" before mapping. The mapper runs inside the try block, so
                // its failures are printed as well.
                dataExtensionService.track(key, mapper.createOrderPurchasedTrackerData(trackerParams, nId.orEmpty()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
