/*
 * Holds one event as immutable data: text fields, flags, nested date, image and venue objects, and
 * arrays of host order ids and orders.
 */
package com.dranotix.mobile.fansell.data.datamodel

/**
 * Only host_event_id, ticket_count and event_source are non-null strings, and ticket_count is kept
 * as text; the two arrays take part in equals and hashCode by reference, not by content.
 */
data class TmxEvent(
        val event_id: String?,
        val host_event_id: String,
        val unique_id: String?,
        val name: String?,
        val order_status: String?,
        val event_status: String?,
        val ticket_count: String,
        val event_type_name: String?,
        val event_date: TmxEventDate?,
        val event_image: TmxEventImage?,
        val event_url: String?,
        val event_color: String?,
        val event_source: String,
        val venue: TmxVenue?,
        val host_order_ids: Array<String>?,
        val host_orders: Array<HostOrder>?,
        val host_event: Boolean,
        val past_event: Boolean,
        val is_large: Boolean,
        val series_master: Boolean,
        val series_child: Boolean,
        val orders_api: Boolean,
        val ret_enabled: Boolean,
        val f2f_exchange_enabled: Boolean,
        val third_party_resale: Boolean)
