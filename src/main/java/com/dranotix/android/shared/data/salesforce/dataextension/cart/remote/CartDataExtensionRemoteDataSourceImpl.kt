/*
 * Sends cart tracking rows to a data extension without blocking the caller. trackCart returns at
 * once, and a coroutine on the IO dispatcher builds the rows with the mapper and posts them
 * through DataExtensionService.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.cart.remote

import com.dranotix.android.shared.data.salesforce.dataextension.cart.mapper.CartDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CartDataExtensionRemoteDataSourceImpl constructor(
    private val dataExtensionService: DataExtensionService,
    private val mapper: CartDataExtensionMapper
) : CartDataExtensionRemoteDataSource {
    /**
     * Each call makes a new scope that nothing keeps or cancels, so the upload can outlive the
     * screen that started it.
     */
    override fun trackCart(trackerParams: TrackerParams, key: String) {
        // Fire and forget, like the artist data source: a failed upload is printed, never thrown.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The rows are built inside the try block, so an exception from the mapper is
                // caught and printed as well.
                dataExtensionService.track(key, mapper.createCartTrackerData(trackerParams))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
