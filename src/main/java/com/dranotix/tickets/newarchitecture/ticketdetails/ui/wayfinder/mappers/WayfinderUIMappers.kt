package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.mappers

import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.colors.isDark
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.util.isNearBlack
import com.dranotix.tickets.newarchitecture.util.isNearWhite

/**
 * Returns directional icon resource based on background color.
 *
 * Selection logic (evaluated top to bottom):
 * 1. [R.drawable.directional_light_20] — when [isNearBlack]
 * 2. [R.drawable.directional_dark_20]  — when [isNearWhite]
 * 3. [R.drawable.directional_dark_40]  — when [isDark]
 * 4. [R.drawable.directional_light_55]  — mid-tone fallback
 *
 * @receiver The background color of the wayfinder overlay
 * @return Drawable resource ID for the appropriate directional icon
 */
internal fun Color.toDirectionalIcon(): Int {
    // Branches are tried top to bottom and a color matching several takes the first, so the
    // near-black and near-white checks must stay ahead of isDark. Only colors matching none get
    // the mid-tone icon.
    return when {
        isNearBlack() -> R.drawable.directional_light_20   // near black
        isNearWhite() -> R.drawable.directional_dark_20    // near white
        isDark() -> R.drawable.directional_dark_40
        else        -> R.drawable.directional_light_55    // mid-tone fallback
    }
}
