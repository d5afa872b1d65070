/*
 * Sends tracking rows for event page visits to a data extension without blocking the caller.
 * trackEventPageVisit returns at once, and a coroutine on the IO dispatcher maps the params and
 * posts the rows.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.event.remote

import com.dranotix.android.shared.data.salesforce.dataextension.event.mapper.EventDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventDataExtensionRemoteDataSourceImpl constructor(
    private val dataExtensionService: DataExtensionService,
    private val mapper: EventDataExtensionMapper
) : EventDataExtensionRemoteDataSource {
    /**
     * Each call makes a new scope that nothing keeps or cancels, so the upload can finish after
     * the caller has gone.
     */
    override fun trackEventPageVisit(trackerParams: TrackerParams, key: String) {
        // Fire and forget, like the artist data source: a failed upload is printed, never thrown.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The mapping runs inside the try block, so an exception from the mapper is
                // printed rather than thrown.
                dataExtensionService.track(key, mapper.createEventVisitedTrackerData(trackerParams))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
