/*
 * Picks a directional icon drawable for a background color; the checks run in order, the first
 * match wins, and the light 55 icon is the fallback.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.mappers

import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.R
import com.dranotix.core.ui.sdk.colors.isDark
import com.dranotix.tickets.newarchitecture.util.isNearBlack
import com.dranotix.tickets.newarchitecture.util.isNearWhite

/**
 * Gets the appropriate directional icon drawable based on the gate color
 */
internal fun Color.toDirectionalIcon(): Int {
    // Near-black and near-white are tested before isDark, so they get their own icons whatever
    // isDark would return for them.
    return when {
        isNearBlack() -> R.drawable.directional_light_20
        isNearWhite() -> R.drawable.directional_dark_20
        isDark() -> R.drawable.directional_dark_40
        else -> R.drawable.directional_light_55
    }
}
