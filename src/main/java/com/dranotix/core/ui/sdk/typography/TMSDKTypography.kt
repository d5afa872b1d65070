/*
 * Groups the seventeen text styles of the SDK type scale into one value, so a whole scale can be
 * passed, compared or swapped as a unit.
 */
package com.dranotix.core.ui.sdk.typography

import androidx.compose.ui.text.TextStyle

/**
 * No property has a default, so every style must be supplied; the generated copy lets callers
 * change one style and keep the other sixteen.
 */
data class TMSDKTypography(
    val displayXLarge: TextStyle,
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val displaySmall: TextStyle,
    val displayXSmall: TextStyle,
    val headingMedium: TextStyle,
    val headingSmall: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val captionMedium: TextStyle,
    val captionSmall: TextStyle
)
