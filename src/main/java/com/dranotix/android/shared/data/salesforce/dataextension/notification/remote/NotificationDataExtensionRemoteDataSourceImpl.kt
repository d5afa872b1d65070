/*
 * Sends notification tracking rows to a data extension without blocking the caller. Both public
 * methods go through send, passing a lambda that builds the rows. send runs that lambda in a new
 * coroutine on the IO dispatcher, then posts the result through DataExtensionService.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.notification.remote

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.notification.mapper.NotificationDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationDataExtensionRemoteDataSourceImpl constructor(
    private val dataExtensionService: DataExtensionService,
    private val mapper: NotificationDataExtensionMapper
) : NotificationDataExtensionRemoteDataSource {
    override fun trackOnSaleNotification(key: String, trackerParams: TrackerParams) {
        send(key) { mapper.createOnSalesNotifyTrackerData(trackerParams) }
    }

    override fun trackNotificationClick(key: String, nId: String?, trackerParams: TrackerParams) {
        // A null notification id is passed to the mapper as "".
        send(key) { mapper.createNotificationClickTrackerData(trackerParams, nId.orEmpty()) }
    }

    // Fire and forget, like the artist data source: a failed upload is printed, never thrown.
    private fun send(key: String, requests: () -> List<DataExtensionRequest>) {
        // The lambda is called only here, inside the coroutine, so the rows are built off the
        // caller's thread and within the try block. The scope is not kept, so nothing cancels the
        // upload.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                dataExtensionService.track(key, requests())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
