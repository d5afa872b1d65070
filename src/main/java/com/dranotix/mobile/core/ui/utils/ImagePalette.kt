/*
 * Picks one representative colour from a bitmap using the AndroidX Palette library.
 */
package com.dranotix.mobile.core.ui.utils

import android.graphics.Bitmap

import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette

fun Bitmap.getDominantColor(): Color {
    val palette = Palette.from(this).generate()
    // Tries swatches in a fixed order, vibrant before muted, and falls back to white when the
    // palette yields none of them.
    return palette.vibrantSwatch?.rgb?.let { Color(it) }
        ?: palette.darkVibrantSwatch?.rgb?.let { Color(it) }
        ?: palette.lightVibrantSwatch?.rgb?.let { Color(it) }
        ?: palette.lightMutedSwatch?.rgb?.let { Color(it) }
        ?: palette.mutedSwatch?.rgb?.let { Color(it) }
        ?: palette.darkMutedSwatch?.rgb?.let { Color(it) }
        ?: Color.White
}
