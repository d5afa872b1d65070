/*
 * Rates how bright a colour looks by weighting its 0–255 channel values, and calls it dark when
 * that score is below the midpoint.
 */
package com.dranotix.core.ui.sdk.colors

import androidx.compose.ui.graphics.Color

private const val THRESHOLD = 128.0
private const val LUMINOSITY_RED = 0.2126
private const val LUMINOSITY_GREEN = 0.7152
private const val LUMINOSITY_BLUE = 0.0722

internal fun Color.luminosity(): Double {
    // Each channel is scaled to 0–255 and truncated before weighting. The weights sum to 1, so the
    // result spans 0 to 255. For example, grey at 0.5 gives 127 per channel and a luminosity of
    // 127, which is under 128, so isDark is true.
    return (this.red * 255).toInt() * LUMINOSITY_RED + (this.green * 255).toInt() * LUMINOSITY_GREEN + (this.blue * 255).toInt() * LUMINOSITY_BLUE
}

internal fun Color.isDark(): Boolean {
    return this.luminosity() < THRESHOLD
}

internal fun Color.toContrastingMonochrome(): Color {
    return if (this.isDark()) Color.White else Color.Black
}
