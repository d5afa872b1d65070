package com.dranotix.purchase.internal.ui.ticket.entity

import androidx.annotation.StringRes

/**
 * A subtitle made of a fixed text (such as "Date TBA") and the venue name.
 */
internal data class SubtitleVenue(
    @param:StringRes val textRes: Int,
    val venueName: String?
)
