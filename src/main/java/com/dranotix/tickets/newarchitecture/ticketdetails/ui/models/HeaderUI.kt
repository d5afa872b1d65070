/*
 * Holds header colours: a Compose Brush background, a content colour, and an optional wayfinding
 * colour that is null unless given.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class HeaderUI(
    val background: Brush,
    val contentColor: Color,
    val wayfindingColor: Color? = null
)
