/*
 * Converts between TicketsColor and Compose Color: asComposeColor passes the packed value to
 * Compose, and fromMaterialColor scales each channel to 0–255 before packing.
 */
package com.dranotix.tickets.ticketssdk

import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt

internal fun TicketsColor.asComposeColor(): Color = Color(argb)

fun TicketsColor.Companion.fromMaterialColor(color: Color): TicketsColor {
    // Rounds to the nearest value, so a channel of 0.5 gives 127.5, which becomes 128.
    val alpha = (color.alpha * 255).roundToInt()
    val red = (color.red * 255).roundToInt()
    val green = (color.green * 255).roundToInt()
    val blue = (color.blue * 255).roundToInt()

    // Alpha goes in the top byte, so opaque red packs to 0xFFFF0000.
    val argb = ((alpha and 0xFF).toLong() shl 24) or
            ((red and 0xFF).toLong() shl 16) or
            ((green and 0xFF).toLong() shl 8) or
            (blue and 0xFF).toLong()

    return TicketsColor(argb)
}
