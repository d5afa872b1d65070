/*
 * Builds one-element lists of data extension requests for two tracking cases: a notification click
 * and an on-sale notification for an event. Both read the same tracker parameters and turn absent
 * strings into empty ones, but they key the record differently. The click is keyed by device id
 * and timestamp, and the on-sale record by device id and the event's tapId. The on-sale values
 * also carry dates formatted in UTC through Utils.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.notification.mapper

import com.obrenor.app.Utils
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams
import java.util.TimeZone

class NotificationDataExtensionMapper {
    /**
     * Mapping Notification Click data in DataExtensionRequest
     */
    fun createNotificationClickTrackerData(
        trackerParams: TrackerParams,
        nId: String
    ): List<DataExtensionRequest> {
        val key = DataExtensionKeys(
            vid = trackerParams.deviceId ?: "",
            triggerTimestamp = trackerParams.timeStamp ?: ""
        )
        // The click record carries only the passed notification id and the push type, which is
        // empty when exactTargetUri is null.
        val value = DataExtensionValue(
            notificationID = nId,
            pushType = trackerParams.exactTargetUri ?: ""
        )
        return listOf(
            DataExtensionRequest(
                keys = key,
                values = value
            )
        )
    }

    /**
     * Mapping OnSalesNotify data in DataExtensionRequest
     */
    fun createOnSalesNotifyTrackerData(
        trackerParams: TrackerParams
    ): List<DataExtensionRequest> {
        // The timestamp is not part of this key; it is stored among the values instead, next to
        // the same tapId repeated as eventID.
        val key = DataExtensionKeys(
            vid = trackerParams.deviceId ?: "",
            eventID = trackerParams.eventParam?.tapId ?: ""
        )
        val value = DataExtensionValue(
            tapId = trackerParams.eventParam?.headlinerArtist?.tapId ?: "",
            artistName = trackerParams.eventParam?.headlinerArtist?.artistName ?: "",
            eventName = trackerParams.eventParam?.title ?: "",
            eventDate = trackerParams.eventParam?.shortFormattedEventDate ?: "",
            browseMarket = trackerParams.browseMarket.toString(),
            eventID = trackerParams.eventParam?.tapId ?: "",
            onSaleFee = trackerParams.eventParam?.onSaleRange?.let {
                // Unlike the string fields, onSaleFee has no empty fallback: it is null when there
                // is no event or no onSaleRange, otherwise the range start formatted in UTC.
                Utils.formatToDisplayDate(it.start, TimeZone.getTimeZone("UTC"))
            },
            presaleStartDate = trackerParams.eventParam?.let {
                // presaleStartDate is null only when eventParam is null; otherwise
                // earliestPresaleDate is always formatted in UTC.
                Utils.formatToDisplayDate(it.earliestPresaleDate, TimeZone.getTimeZone("UTC"))
            },
            triggerTimestamp = trackerParams.timeStamp ?: "",
            optinStatus = trackerParams.optinStatus
        )
        return listOf(
            DataExtensionRequest(
                keys = key,
                values = value
            )
        )
    }
}
