package com.dranotix.tickets.transfer

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * The status badge of an event row: its text, its background colour and whether it marks a
 * cancelled event.
 */
data class StatusLabelResource(
    @StringRes val label: Int,
    @ColorRes val textColor: Int,
    val isCancelled: Boolean = false,
) {
    @get:StringRes
    val textRes: Int
        get() = label

    @get:ColorRes
    val colorRes: Int
        get() = textColor
}
