/*
 * Bundles event, venue and order details with a ticket count; only source is nullable.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.eventlist.EventSource

data class Order(
    val eventId: String,
    val venueId: String,
    val orderInfo: OrderInfo,
    val source: EventSource?,
    val ticketQuantity: Int
)
