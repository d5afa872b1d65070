/*
 * Holds one event's display details, including its order count, source type and flags for extras,
 * ticket viewing and the upsell landing page.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType

data class EventInfo(
    val id: String,
    val imageUrl: String,
    val dateTime: String?,
    val name: String,
    val venue: String,
    val orderAmount: Int,
    val sourceType: EventSourceType,
    val info: Info,
    val extrasEnabled: Boolean,
    val hideViewTickets: Boolean,
    val upsellLandingPageUrl: String?,
    val showUpsellLandingPageCard: Boolean
)
