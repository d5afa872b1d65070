/*
 * Groups the nullable ticket type, description, variant and seat type strings; ticketSeatType has
 * a default, so callers may omit it.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import com.dranotix.core.ui.sdk.text.UIText

data class TicketTypeInfo(
    val type: String?,
    val typeDescription: String?,
    val variantName: String?,
    val seatTypeString: String?,
    val ticketSeatType: UIText = UIText.DynamicString(""),
)
