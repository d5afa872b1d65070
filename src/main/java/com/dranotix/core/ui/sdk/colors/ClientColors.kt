/*
 * Picks a foreground colour for the client's primary colour: white over dark primaries and black
 * over light ones.
 */
package com.dranotix.core.ui.sdk.colors

import androidx.compose.ui.graphics.Color

data class ClientColors(val primary: Color) {
    val onPrimary: Color
        get() = if (primary.isDark()) Color.White else Color.Black
}
