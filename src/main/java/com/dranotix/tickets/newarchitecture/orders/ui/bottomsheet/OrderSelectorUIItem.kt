package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import com.dranotix.core.ui.sdk.text.LabeledValue

/**
 * Represents a single order entry in the order selector bottom sheet.
 */
data class OrderSelectorUIItem(
    val id: String,
    val ticketAmount: Int,
    val seatLines: List<List<LabeledValue>>,
    val purchaseDate: String?,
    val upgradeIneligibilityReasonResId: Int? = null,
)
