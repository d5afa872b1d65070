/*
 * Builds the live chat metadata for one order and flattens it into a string map. map first narrows
 * the ticket list to the tickets of the given order. Each ticket-derived field is computed from
 * that subset only, mostly by joining distinct values with concatUnique. Event-level fields are
 * read straight from the event, with nulls turned into empty strings. toMap takes a finished
 * LiveChatMetaData plus contact details and stores each value under a fixed key, some of which
 * differ from the property names.
 */
package com.dranotix.mobile.android.library.livechat.mapper

import com.dranotix.mobile.android.library.extensions.concatUnique
import com.dranotix.mobile.android.library.extensions.toCamelCase
import com.dranotix.mobile.android.library.livechat.entity.LiveChatMetaData
import com.dranotix.tickets.event_tickets.PSDKEventTicket
import com.dranotix.tickets.eventlist.PSDKEvent
import java.util.Locale

internal class LiveChatMetaDataMapper {

    fun map(
        orderId: String,
        event: PSDKEvent,
        ticketList: List<PSDKEventTicket>,
        isInternational: Boolean
    ): LiveChatMetaData {

        // Tickets with a null or empty mOrderId are always dropped, so an empty orderId matches
        // nothing and every ticket-derived field is then computed from an empty list.
        val ticketsForThisOrder = ticketList.filter { !it.mOrderId.isNullOrEmpty() && it.mOrderId == orderId }

        // Internal functions for more readability

        fun getTransferEligibilityStatus(it: PSDKEventTicket): String {
            return if (it.mTransferStatus == "AVAILABLE") "on" else "off"
        }

        fun getTransferEligibility(): String {
            // joinToString joins each ticket's "on"/"off" with ", ", so "off, on" contains "on"
            // and gives "on". One AVAILABLE ticket is enough, and an empty list joins to "" and
            // gives "off".
            return if (ticketsForThisOrder.joinToString { getTransferEligibilityStatus(it) }.contains("on"))
                "on"
            else
                "off"
        }

        /**
         * Get the event type from the ticket type
         * @param eventType String
         * @return String
         */
        fun getEventType(eventType: String): String {
            // Only "TICKET" and "UPSELL" are renamed; any other value, including the empty string
            // from a null mTicketType, passes through unchanged.
            return when (eventType) {
                "TICKET" -> "standard"
                "UPSELL" -> "upsell"
                else -> eventType
            }
        }

        /**
         * Get the delivery type for the tickets belonging to this order
         * @param ticket PSDKEventTicket
         * @return String
         */
        fun getDeliveryType(ticket: PSDKEventTicket): String {
            // International orders read mDeliveryServiceType and others read
            // delivery.deliveryType; a missing value becomes "".
            return if (isInternational) {
                ticket.mDeliveryServiceType ?: ""
            } else {
                ticket.delivery?.deliveryType ?: ""
            }
        }

        /**
         * Get the delivery methods for the tickets belonging to this order
         * @param ticketList List<PSDKEventTicket>
         * @param isInternational Boolean
         * @param deliveryType String
         * @return String
         */
        fun getDeliveryMethod(
            ticketList: List<PSDKEventTicket>,
            isInternational: Boolean,
            deliveryType: String
        ): String {
            // This is unique to international transfers
            if (isInternational && deliveryType.contains("THIRDPARTY")) {
                // deliveryType here is the already-joined string of all tickets' types, so a
                // single ticket whose type contains "THIRDPARTY" switches the whole order to this
                // value.
                return "partnerFulfilment"
            }

            // The ticketList parameter shadows the outer one and receives the filtered order
            // tickets. Each ticket's method list is merged, nulls and repeats are removed, and the
            // rest is joined.
            return ticketList.mapNotNull { it.delivery?.methods }.flatten().filterNotNull().distinct()
                .concatUnique()

        }

        fun getPrintStatus(ticketList: List<PSDKEventTicket>): String {
            val statusList = mutableSetOf<String>()
            ticketList.forEach {
                // Statuses are camel-cased and collected in a set, so repeated values count once.
                statusList.add(it.mPrintStatus.toCamelCase())
            }

            // One printed ticket makes the order "printed", and a list with no tickets gives "".
            // For example, {"printed", "notPrinted"} gives "printed", while {"notPrinted"} gives
            // "pending".
            return when {
                statusList.isEmpty() -> ""
                statusList.contains("printed") -> "printed"
                else -> "pending"
            }
        }

        fun getPrintEligibility(tickets: List<PSDKEventTicket>): String {
            val statusList = mutableSetOf<String>()
            tickets.forEach {
                statusList.add(it.mPrintEligibility.toCamelCase())
            }

            return when {
                statusList.isEmpty() -> ""
                // Set membership is exact equality, so a camel-cased "notEligible" does not match
                // "eligible". One eligible ticket makes the order "eligible".
                statusList.contains("eligible") -> "eligible"
                else -> "notEligible"
            }
        }

        // language is the device's default locale tag in lower case, for example "en-US" becomes
        // "en-us". hostPlatform and version are fixed.
        return LiveChatMetaData(
            orderID = orderId,
            hostEventID = event.mHostEventId.orEmpty(),
            eventCode = ticketsForThisOrder.mapNotNull { it.mEventCode }.concatUnique(),
            venueID = event.mVenue?.venueId.orEmpty(),
            eventName = event.mEventName.orEmpty(),
            venueName = event.mEventVenue.orEmpty(),
            venueCountry = event.mVenue?.address?.country.orEmpty(),
            purchaseDateString = ticketsForThisOrder.map { it.mPurchaseDate.orEmpty() }.concatUnique(),
            eventDate = event.mEventDate?.mDateTimeUtc.orEmpty(),
            eventStatus = event.eventStatus.orEmpty(),
            eventCPRStatus = ticketsForThisOrder.mapNotNull { it.mEventCPRStatus }.concatUnique(),
            eventType = ticketsForThisOrder.map { getEventType(it.mTicketType.orEmpty()) }
                .concatUnique(),
            deliveryType = ticketsForThisOrder.map { getDeliveryType(it) }.concatUnique(),
            deliveryMethods = getDeliveryMethod(
                ticketsForThisOrder,
                isInternational,
                ticketsForThisOrder.map { getDeliveryType(it) }.concatUnique()
            ),
            deliveryDescription = ticketsForThisOrder.mapNotNull { it.delivery?.deliveryDescription }
                .concatUnique(),
            printStatus = getPrintStatus(ticketsForThisOrder),
            printEligibility = getPrintEligibility(ticketsForThisOrder),
            transferEligibility = getTransferEligibility(),
            orderSource = ticketsForThisOrder.map { it.mOrderSource.toCamelCase() }.concatUnique(),
            language = Locale.getDefault().toLanguageTag().lowercase(Locale.getDefault()),
            hostPlatform = "TMOL",
            version = "2.0"
        )
    }

    fun toMap(
        firstName: String,
        lastName: String,
        email: String,
        metadata: LiveChatMetaData
    ): Map<String, String> {
        // Keys are renamed in places: orderID goes to "orderNumber", purchaseDateString to
        // "orderPurchaseDate", and deliveryMethods to "deliveryMethod". A HashMap keeps no
        // insertion order.
        val map = HashMap<String, String>()
        map["orderNumber"] = metadata.orderID
        map["hostEventID"] = metadata.hostEventID
        map["eventCode"] = metadata.eventCode
        map["venueID"] = metadata.venueID
        map["eventName"] = metadata.eventName
        map["venueName"] = metadata.venueName
        map["venueCountry"] = metadata.venueCountry
        map["orderPurchaseDate"] = metadata.purchaseDateString
        map["eventDate"] = metadata.eventDate
        map["eventStatus"] = metadata.eventStatus
        map["deliveryType"] = metadata.deliveryType
        map["deliveryMethod"] = metadata.deliveryMethods
        map["deliveryDescription"] = metadata.deliveryDescription
        map["printStatus"] = metadata.printStatus
        map["printEligibility"] = metadata.printEligibility
        map["transferEligibility"] = metadata.transferEligibility
        map["orderSource"] = metadata.orderSource
        map["eventCPRStatus"] = metadata.eventCPRStatus
        map["eventType"] = metadata.eventType
        map["hostPlatform"] = metadata.hostPlatform
        map["language"] = metadata.language
        map["version"] = metadata.version
        // The contact details are passed in separately because LiveChatMetaData does not hold
        // them.
        map["firstName"] = firstName
        map["lastName"] = lastName
        map["email"] = email
        return map
    }
}
