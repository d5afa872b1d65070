/*
 * Puts together the secure-tickets URL from the base URL, a path prefix for the region and the
 * event id. It then adds query parameters from the event and from the device flags. Each optional
 * parameter is added only when its input is present, and always in the same order.
 */
package com.dranotix.tickets.eventlist

import android.net.Uri
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Builds the URL of the tickets call for one event: the secure tickets of the event, narrowed to
 * its orders (or to one order) and told what the device can do.
 */
object GetTicketsUrlBuilder {

    private const val PARAM_ORDER_IDS = "orderIds"
    private const val PARAM_FOR_ORDER_ID = "forOrderId"
    private const val PARAM_TAP_ID = "tapId"
    private const val PARAM_VIRTUAL_EVENT = "virtualEvent"
    private const val PARAM_CALLER_TYPE = "callerType"
    private const val PARAM_SOURCE = "source"
    private const val PARAM_USE_MICROFLEX = "useMicroflex"
    private const val PARAM_NFC_CAPABLE_DEVICE = "nfcCapableDevice"

    fun buildCompleteEventTicketsUrl(
        eventSource: EventSource?,
        eventId: String?,
        orders: List<TmxEventListResponseBody.HostOrder>?,
        tapId: String?,
        virtualEvent: Boolean,
        forOrderId: String?,
        eventListCallerType: String?,
        useMicroflex: Boolean,
        isNfcSupported: Boolean,
        hostEnvironment: TicketsSDKSingleton.HostEnvironment,
    ): String {
        // Example: for US and event id "E1", the path ends in api/v1/events/securetickets/E1.json;
        // for UK it starts with uk/api/v1. appendPath encodes the id, and a null id leaves only
        // ".json".
        val builder = Uri.parse(TmxGlobalConstants.TMX_BASE_URL).buildUpon()
            .appendEncodedPath(urlConfigOf(hostEnvironment).trimStart('/'))
            .appendEncodedPath("events/securetickets")
            .appendPath("${eventId.orEmpty()}.json")

        eventSource?.let { builder.appendQueryParameter(PARAM_SOURCE, it.name) }
        // Null and empty order ids are skipped. Orders with ids "A", "", null and "B" send
        // orderIds as A,B; with no ids left, the parameter is left out.
        val orderIds = orders.orEmpty().mapNotNull { it.mOrderId?.takeIf { id -> id.isNotEmpty() } }
        if (orderIds.isNotEmpty()) {
            builder.appendQueryParameter(PARAM_ORDER_IDS, orderIds.joinToString(","))
        }
        // forOrderId and tapId need a non-empty value, while callerType is sent whenever it is
        // non-null, even when it is empty.
        forOrderId?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter(PARAM_FOR_ORDER_ID, it) }
        tapId?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter(PARAM_TAP_ID, it) }
        // virtualEvent and useMicroflex appear only when true; nfcCapableDevice is always sent, as
        // true or as false.
        if (virtualEvent) builder.appendQueryParameter(PARAM_VIRTUAL_EVENT, true.toString())
        eventListCallerType?.let { builder.appendQueryParameter(PARAM_CALLER_TYPE, it) }
        if (useMicroflex) builder.appendQueryParameter(PARAM_USE_MICROFLEX, true.toString())
        builder.appendQueryParameter(PARAM_NFC_CAPABLE_DEVICE, isNfcSupported.toString())
        return builder.build().toString()
    }

    private fun urlConfigOf(hostEnvironment: TicketsSDKSingleton.HostEnvironment): String =
        when (hostEnvironment) {
            TicketsSDKSingleton.HostEnvironment.US -> "/api/v1"
            TicketsSDKSingleton.HostEnvironment.UK -> "/uk/api/v1"
        }
}
