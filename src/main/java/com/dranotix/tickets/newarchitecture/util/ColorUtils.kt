package com.dranotix.tickets.newarchitecture.util

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.colors.isDark
import com.dranotix.core.ui.sdk.colors.luminosity
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.truncate

internal const val COLOR_STRING_LENGTH = 6

internal const val COLOR_RADIX = 16

// Constants for brightness-based bitmap color extraction
private const val BRIGHTNESS_SAMPLE_SIZE = 50
private const val COLOR_CHANNEL_MAX = 255f

// Thresholds for near-black and near-white color detection
private const val THRESHOLD_NEAR_BLACK = 38.0
private const val THRESHOLD_NEAR_WHITE = 237.0

/**
 * Converts a Compose Color to a hex string representation.
 *
 * @return A hex color string in format "#RRGGBB"
 */
fun Color.toHexString(): String {
    val r = (red * COLOR_CHANNEL_MAX).roundToInt()
    val g = (green * COLOR_CHANNEL_MAX).roundToInt()
    val b = (blue * COLOR_CHANNEL_MAX).roundToInt()
    // A null locale applies no localization, so the hex digits stay ASCII.
    return String.format(null, "#%02X%02X%02X", r, g, b)
}

fun Color.isNearBlack(): Boolean = truncate(luminosity()) < THRESHOLD_NEAR_BLACK

fun Color.isNearWhite(): Boolean = truncate(luminosity()) > THRESHOLD_NEAR_WHITE

/**
 * Near-black and near-white are checked before isDark, so extremes get 0.20 whatever isDark says.
 */
fun Color.toOverlayAlpha(): Float = when {
    isNearBlack() -> 0.20f
    isNearWhite() -> 0.20f
    isDark() -> 0.40f
    else -> 0.55f
}

/**
 * Returns whether dark mode should be forced for this color:
 * false for near-black, true for near-white, and the baseline
 * [isDark] threshold in between.
 */
fun Color.toShouldForceDarkMode(): Boolean = when {
    isNearBlack() -> false
    isNearWhite() -> true
    isDark() -> true
    else -> false
}

fun parseColorString(colorString: String): Int {
    val cleanHex = colorString.removePrefix("#")
    val argbHex = if (cleanHex.length == COLOR_STRING_LENGTH) {
        "FF$cleanHex"
    } else {
        cleanHex
    }
    // A 6-digit value gets an opaque FF alpha first: "#336699" becomes FF336699. Parsing it as a
    // Long keeps it in range, and toInt keeps the low 32 bits as the ARGB int. Other lengths are
    // parsed as they are. Non-hex input throws NumberFormatException.
    return argbHex.toLong(COLOR_RADIX).toInt()
}

/**
 * Finds the brightest color in a bitmap.
 *
 * Samples the bitmap at regular intervals and returns the pixel with the
 * highest brightness (calculated using the formula: max(r, g, b)).
 *
 * @param bitmap The source bitmap to analyze (hardware bitmaps are copied first)
 * @return The brightest color found as a Compose Color, or null if the bitmap is null,
 * recycled, empty or cannot be copied
 */
fun getBrightestColor(bitmap: Bitmap?): Color? {
    if (bitmap == null || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) return null

    val isHardware = bitmap.config == Bitmap.Config.HARDWARE
    val softwareBitmap = bitmap.takeIf { !isHardware }
        ?: bitmap.copy(Bitmap.Config.ARGB_8888, false)
        ?: return null

    return try {
        extractBrightestColor(softwareBitmap)
    } finally {
        // Only the copy made here is recycled; the caller's bitmap is left alone.
        if (isHardware) softwareBitmap.recycle()
    }
}

/**
 * Extracts the brightest color from a software-backed bitmap.
 */
private fun extractBrightestColor(bitmap: Bitmap): Color? {
    val width = bitmap.width
    val height = bitmap.height

    // Samples about 50 points along the shorter side. For 1000x500 the step is 500/50 = 10. Below
    // 50 pixels the step is 1, so every pixel is read.
    val step = max(
        a = 1,
        b = min(width, height) / BRIGHTNESS_SAMPLE_SIZE
    )

    // Starting at 0.0 with a strict > means an all-black sample yields null, and ties keep the
    // first pixel found.
    var brightestLuminosity = 0.0
    var brightestColor: Color? = null

    for (y in 0 until height step step) {
        for (x in 0 until width step step) {
            val pixel = bitmap.getPixel(x, y)
            val r = android.graphics.Color.red(pixel) / COLOR_CHANNEL_MAX.toDouble()
            val g = android.graphics.Color.green(pixel) / COLOR_CHANNEL_MAX.toDouble()
            val b = android.graphics.Color.blue(pixel) / COLOR_CHANNEL_MAX.toDouble()

            // Use max component as luminosity
            val luminosity = max(r, max(g, b))

            if (luminosity > brightestLuminosity) {
                brightestLuminosity = luminosity
                brightestColor = Color(r.toFloat(), g.toFloat(), b.toFloat())
            }
        }
    }
    return brightestColor
}

/** Whether [color] is dark enough to need light text and icons on it. */
fun isDark(color: Color): Boolean = color.isDark()
