/*
 * Maps tracker parameters for a completed order into a one-element list of data extension
 * requests. Whether the order's tapId is empty picks the key: the order number when set, the
 * trigger timestamp when not. Both branches fill the same artist, event, cart and payment values.
 * Ticket and payment fields are derived through TrackerUtil.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.order.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.tracking.TrackerUtil

class OrderDataExtensionMapper {

    /**
     * Mapping Order Purchases data in DataExtensionRequest
     */
    fun createOrderPurchasedTrackerData(
        trackerParams: TrackerParams,
        nId: String
    ): List<DataExtensionRequest> {
        // For example, an order whose tapId is "" takes the else branch, keyed by device id plus
        // timestamp. A non-empty tapId keys by device id plus orderParam.id and also stores the
        // timestamp among the values.
        return if (trackerParams.orderParam.tapId.isNotEmpty()) {
            val key = DataExtensionKeys(
                vid = trackerParams.deviceId ?: "",
                orderNumber = trackerParams.orderParam?.id ?: ""
            )
            // Artist data comes from artistParam rather than the event's headliner, and eventDate
            // uses the date-time form. ticketType, ticketValue and no_of_ticket stay null when
            // cartParam is null. creditType and paymentMethod both receive the result of
            // TrackerUtil.getPaymentMethod.
            val value = DataExtensionValue(
                tapId = trackerParams.artistParam?.tapId ?: "",
                artistName = trackerParams.artistParam?.artistName ?: "",
                eventID = trackerParams.eventParam?.tapId ?: "",
                eventName = trackerParams.eventParam?.title ?: "",
                eventDate = trackerParams.eventParam?.shortFormattedEventDateTime ?: "",
                browseMarket = trackerParams.browseMarket.toString(),
                triggerTimestamp = trackerParams.timeStamp ?: "",
                ticketType = trackerParams.cartParam?.let { TrackerUtil.getTicketType(it) },
                ticketValue = trackerParams.cartParam?.let { TrackerUtil.getTicketValue(it, trackerParams).toString() },
                no_of_ticket = trackerParams.cartParam?.quantity?.toString(),
                creditType = TrackerUtil.getPaymentMethod(trackerParams),
                paymentMethod = TrackerUtil.getPaymentMethod(trackerParams),
                nId = nId,
                deliveryType = TrackerUtil.getDeliveryType(trackerParams)
            )
            listOf(
                DataExtensionRequest(
                    keys = key,
                    values = value
                )
            )
        } else {
            // Without an order tapId, the timestamp serves as the second key, so it is not
            // repeated in the values below.
            val key = DataExtensionKeys(
                vid = trackerParams.deviceId ?: "",
                triggerTimestamp = trackerParams.timeStamp ?: ""
            )
            // These values match the branch above field for field, except that triggerTimestamp is
            // left out.
            val value = DataExtensionValue(
                tapId = trackerParams.artistParam?.tapId ?: "",
                artistName = trackerParams.artistParam?.artistName ?: "",
                eventID = trackerParams.eventParam?.tapId ?: "",
                eventName = trackerParams.eventParam?.title ?: "",
                eventDate = trackerParams.eventParam?.shortFormattedEventDateTime ?: "",
                browseMarket = trackerParams.browseMarket.toString(),
                ticketType = trackerParams.cartParam?.let { TrackerUtil.getTicketType(it) },
                ticketValue = trackerParams.cartParam?.let { TrackerUtil.getTicketValue(it, trackerParams).toString() },
                no_of_ticket = trackerParams.cartParam?.quantity?.toString(),
                creditType = TrackerUtil.getPaymentMethod(trackerParams),
                paymentMethod = TrackerUtil.getPaymentMethod(trackerParams),
                nId = nId,
                deliveryType = TrackerUtil.getDeliveryType(trackerParams)
            )
            listOf(
                DataExtensionRequest(
                    keys = key,
                    values = value
                )
            )
        }
    }
}
