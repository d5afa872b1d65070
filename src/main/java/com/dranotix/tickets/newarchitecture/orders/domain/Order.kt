/*
 * An immutable record of one purchased order: its identifiers, its source, its tickets and its
 * receipt, along with whether it is voided and why it cannot be upgraded.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import java.time.LocalDateTime

data class Order(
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
    val upgradeIneligibilityReason: UpgradeIneligibilityReason?,
)
