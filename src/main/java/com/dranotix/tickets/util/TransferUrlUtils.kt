/*
 * Builds URLs for transfer endpoints as plain strings from ticket and order values. Three of the
 * builders start with TMX_BASE_URL plus TMX_URL_CONFIG, while the cancel URL starts at
 * TMX_URL_CONFIG alone. getTransferUrl and getTransferUrlForMfa differ only in their path and
 * share toTransferParams for the query.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource

object TransferUrlUtils {

    fun getCancelTransferUrl(
        transferId: String?,
        orderId: String?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?
    ): String {
        // Values are appended as they are, and a null transferId or orderId becomes the text
        // "null". For example, transferId "42", orderId "7", streamingEvent false, eventId "E1"
        // and the rest null give
        // <config>/transfers/42.json?orderId=7&streamingEvent=false&eventId=E1.
        val url = StringBuilder()
        url.append(TmxGlobalConstants.TMX_URL_CONFIG)
            .append("/transfers/")
            .append(transferId)
            .append(".json")
        url.append("?orderId=").append(orderId)
        url.append("&streamingEvent=").append(streamingEvent)
        if (!eventId.isNullOrEmpty()) {
            url.append("&eventId=").append(eventId)
        }
        if (!eventCode.isNullOrEmpty()) {
            url.append("&eventCode=").append(eventCode)
        }
        if (!encodedOrderId.isNullOrEmpty()) {
            url.append("&encodedOrderId=").append(encodedOrderId)
        }
        return url.toString()
    }

    fun getTransferUrl(ticket: EventTicket): String {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers.json" + toTransferParams(
            ticket
        )
    }

    fun getTransferUrlForMfa(ticket: EventTicket): String {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/mfa/transfers.json" + toTransferParams(
            ticket
        )
    }

    private fun toTransferParams(ticket: EventTicket): String {
        // The orderId parameter carries the event id for every source, including a null source,
        // except HOST, which uses mRefOrderId instead. For example, a HOST ticket with mRefOrderId
        // "R9" gives ?orderId=R9.
        val eventId: String? = when (ticket.source) {
            EventSource.ARCHTICS,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY_AGENT,
            null -> ticket.mEventId
            EventSource.HOST -> ticket.mRefOrderId
        }
        val url = StringBuilder()
        url.append("?orderId=").append(eventId)
        url.append("&streamingEvent=").append(ticket.mStreamingEvent)
        // Unlike the cancel URL, only null is skipped here, so an empty event code still adds an
        // empty eventCode parameter.
        ticket.mEventCode?.let {
            url.append("&eventCode=").append(it)
        }
        return url.toString()
    }

    fun createArchticsTransferDetailsUrl(eventId: String): String {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers.json?eventId=" + eventId
    }
}
