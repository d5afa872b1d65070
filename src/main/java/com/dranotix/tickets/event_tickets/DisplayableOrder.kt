package com.dranotix.tickets.event_tickets

/**
 * An order as the order selector lists it: its id and its sections, each a pair of
 * "section_row_isGA" (or "upsellTicketType") and the seat or display text.
 */
internal data class DisplayableOrder(
    val orderId: String,
    val sections: List<Pair<String, String>> = emptyList(),
) {
    /** True when the order holds seats in more than one section. */
    fun hasAdditionalSections(): Boolean = sections.size > 1
}
