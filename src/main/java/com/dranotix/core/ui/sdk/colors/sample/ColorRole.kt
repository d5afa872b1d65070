package com.dranotix.core.ui.sdk.colors.sample

import androidx.compose.ui.graphics.Color

/**
 * A named color paired with the color used for content drawn on top of it.
 */
data class ColorRole(val name: String, val color: Color, val onColor: Color)
