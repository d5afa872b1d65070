/*
 * Holds visibility flags for six menu actions; only the calendar and accessibility flags can
 * change after construction.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

data class MenuVisibility(
    val showFavorites: Boolean,
    val showBookmark: Boolean,
    val showEventInfo: Boolean,
    var showCalendar: Boolean,
    var showAccessibility: Boolean,
    val showShare: Boolean
)
