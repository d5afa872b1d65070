/*
 * Holds one price line for display: a label, a numeric amount and an optional currency.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import com.dranotix.core.ui.sdk.text.UIText

data class TicketPriceBreakdownUI(
    val currency: String?,
    val amount: Double,
    val label: UIText,
)
