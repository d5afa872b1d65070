package com.dranotix.tickets.newarchitecture.orders.domain

import java.util.LinkedHashMap

/**
 * [TicketItemInfo] represents information shown for a ticket.
 * Most items are key/value pairs in a [LabelledList]; some specific cases are typed differently.
 */
sealed class TicketItemInfo {
    /**
     * LinkedHashMap keeps insertion order, so labels are shown in the order they were added, not
     * sorted or hashed.
     */
    data class LabelledList(val items: LinkedHashMap<String, String>) : TicketItemInfo()
    /**
     * A null sectionLabel is allowed.
     */
    data class ParkwhizVendor(val sectionLabel: String?) : TicketItemInfo()
    data object GATitle : TicketItemInfo()
    data class GALabelledItemWithTitle(val item: Pair<String, String>) : TicketItemInfo()
    data class GAUnlabelledItemsWithTitle(val items: String) : TicketItemInfo()

    companion object {
        const val ROW_KEY = "row"
        const val SECTION_KEY = "section"
        const val SEAT_KEY = "seat"
    }
}
