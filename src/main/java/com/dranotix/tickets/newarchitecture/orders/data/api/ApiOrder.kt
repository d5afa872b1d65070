/*
 * Holds one order as delivered by the API layer, with its tickets, source type and upgrade
 * ineligibility already typed as domain values.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.domain.UpgradeIneligibilityReason
import java.time.LocalDateTime

/**
 * Only eventId, purchaseDate, receiptUrl, the three alternate order ids and
 * upgradeIneligibilityReason may be null; id, uniqueID, tickets and isVoidedOrder are always
 * present.
 */
data class ApiOrder(
    val id: String,
    val eventId: String?,
    val sourceType: EventSourceType,
    val purchaseDate: LocalDateTime?,
    val tickets: List<Ticket>,
    val receiptUrl: String?,
    val encodedOrderId: String?,
    val displayOrderId: String?,
    val hostEventId: String?,
    val isVoidedOrder: Boolean,
    val uniqueID: String,
    val upgradeIneligibilityReason: UpgradeIneligibilityReason?
)
