/*
 * Maps tracker parameters for an event visit into a single data extension request, returned as a
 * one-element list. Keys come from the device id and timestamp, and values come from the event and
 * its headliner artist. Each nullable field read here falls back to an empty string.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.event.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams

class EventDataExtensionMapper {
    fun createEventVisitedTrackerData(
        trackerParams: TrackerParams
    ): List<DataExtensionRequest> {
        val key = DataExtensionKeys(
            vid = trackerParams.deviceId ?: "",
            triggerTimestamp = trackerParams.timeStamp ?: ""
        )
        // browseMarket goes through toString instead of an empty-string fallback, while every
        // other value becomes empty when the event or its headliner is absent.
        val value = DataExtensionValue(
            tapId = trackerParams.eventParam?.headlinerArtist?.tapId ?: "",
            artistName = trackerParams.eventParam?.headlinerArtist?.artistName ?: "",
            browseMarket = trackerParams.browseMarket.toString(),
            eventID = trackerParams.eventParam?.id ?: "",
            eventName = trackerParams.eventParam?.title ?: "",
            eventDate = trackerParams.eventParam?.shortFormattedEventDate ?: ""
        )
        return listOf(
            DataExtensionRequest(
                keys = key,
                values = value
            )
        )
    }
}
