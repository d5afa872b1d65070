/*
 * Sends search tracking rows to a data extension without blocking the caller. trackSearch returns
 * at once, and a coroutine on the IO dispatcher builds the rows with the mapper and posts them.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.search.remote

import com.dranotix.android.shared.data.salesforce.dataextension.search.mapper.SearchDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchDataExtensionRemoteDataSourceImpl constructor(
    private val dataExtensionService: DataExtensionService,
    private val mapper: SearchDataExtensionMapper
) : SearchDataExtensionRemoteDataSource {
    /**
     * Each call makes a new scope that nothing keeps or cancels, so the upload can outlive its
     * caller.
     */
    override fun trackSearch(trackerParams: TrackerParams, key: String) {
        // Fire and forget, like the artist data source: a failed upload is printed, never thrown.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The rows are built inside the try block, so a mapper exception is printed rather
                // than thrown.
                dataExtensionService.track(key, mapper.createSearchTrackingData(trackerParams))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
