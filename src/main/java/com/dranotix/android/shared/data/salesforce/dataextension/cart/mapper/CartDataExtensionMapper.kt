/*
 * Turns tracker parameters for a cart event into the one keyed row the data extension endpoint
 * takes, using empty strings for absent fields.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.cart.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams

class CartDataExtensionMapper {

    /**
     * Always returns a one-element list keyed by device id and time stamp; a missing key becomes
     * an empty string rather than failing.
     */
    fun createCartTrackerData(trackerParams: TrackerParams): List<DataExtensionRequest> {
        val deviceId = trackerParams.deviceId ?: ""
        val timeStamp = trackerParams.timeStamp ?: ""
        val dataExtensionKeys = DataExtensionKeys(deviceId, timeStamp)

        val artistTapId = trackerParams.eventParam?.headlinerArtist?.tapId ?: ""
        val artistName = trackerParams.eventParam?.headlinerArtist?.artistName ?: ""
        // Unlike the other fields, the market id gets no default; it is whatever toString() gives
        // for browseMarket.
        val marketId = trackerParams.browseMarket.toString()
        val eventId = trackerParams.eventParam?.id ?: ""
        val eventTitle = trackerParams.eventParam?.title ?: ""
        val eventDate = trackerParams.eventParam?.shortFormattedEventDate ?: ""
        // The price column takes the selected delivery option's title and falls back to "unknown",
        // not to an empty string.
        val price = trackerParams.selectedDeliveryOption?.title ?: "unknown"

        val dataExtensionValues = DataExtensionValue(artistTapId, artistName, marketId, eventId, eventTitle, eventDate, price)
        return listOf(DataExtensionRequest(dataExtensionKeys, dataExtensionValues))
    }

}
