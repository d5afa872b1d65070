package com.dranotix.mobile.foryou.ui.allevents

/**
 * Told which filter of the all events screen was picked: its label and its position in the row.
 */
interface FilterEventsListener {
    fun filterEvent(eventFilter: String, position: Int)
}
