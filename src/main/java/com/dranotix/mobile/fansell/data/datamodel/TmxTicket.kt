/*
 * Holds one ticket as an immutable value: every property is a val, and the data class derives
 * equals, hashCode, copy and toString from all of them, so two instances with identical fields
 * compare equal.
 */
package com.dranotix.mobile.fansell.data.datamodel

/**
 * Seat numbers, quantity and price are strings, so they must be parsed before arithmetic, and
 * sorting them as text puts "10" before "9". Properties typed with ? may be null; every other
 * property, including delivery, must be given a non-null value on construction.
 */
data class TmxTicket(
    val event_id: String,
    val unique_id: String?,
    val disco_event_id: String,
    val ticket_id: String,
    val order_id: String,
    val display_order_id: String?,
    val is_host_ticket: Boolean,
    val section_label: String,
    val row_label: String,
    val seat_type: String,
    val seat_label: String,
    val seat_from: String?,
    val seat_index: String,
    val seat_thru: String?,
    val seat_qty: String,
    val delivery: Delivery,
    val ticket_type: String,
    val product_type: String?,
    val ticket_price: String?,
    val ticket_status: String,
    val order_status: String,
    val transfer_status: String,
    val render_status: String,
    val posting_status: String,
    val seat_transfer_id: String?,
    val seat_posting_id: String?,
    val posting_id: String?,
    val terms_and_conditions: String?,
    val host_branding: HostBranding?,
    val delivery_service_type: String,
    val posting: Posting?,
    val third_party_resale: Boolean,
    val orders_api: Boolean,
    val param_ref: String
)
