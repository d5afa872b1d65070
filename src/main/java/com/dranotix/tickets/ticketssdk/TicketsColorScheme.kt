/*
 * Pairs the SDK's two client colors, primary and the events top bar. fromMaterialScheme takes
 * primary from a Material ColorScheme and the top-bar color as a separate Color, then converts
 * each to a TicketsColor.
 */
package com.dranotix.tickets.ticketssdk

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

data class TicketsColorScheme(
    val primary: TicketsColor,
    val eventsTopBar: TicketsColor,
) {
    companion object {
        fun fromMaterialScheme(
            colorScheme: ColorScheme,
            eventsTopBar: Color,
        ): TicketsColorScheme {
            return TicketsColorScheme(
                primary = TicketsColor.fromMaterialColor(colorScheme.primary),
                eventsTopBar = TicketsColor.fromMaterialColor(eventsTopBar),
            )
        }
    }
}
