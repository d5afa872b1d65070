/*
 * Holds the app's named Compose color constants in one object so UI code can share them.
 */
package com.dranotix.mobile.core.ui.utils

import androidx.compose.ui.graphics.Color

object UiColors {
    val obsidian = Color(0xFF242424)
    val pleiades = Color(0xFFFF47A9)
    val ganymede = Color(0xFF21FFF2)
    val callistoBright = Color(0xFFBD66FF)
    val ammonite = Color(0xFFD6D6D6)
    val spotlight = Color(0xFFFFFFFF)
    val cosmos = Color(0xFF121212)
    val neptune = Color(0xFF024DDF)
    val granite = Color(0xFF646464)
    val blackOverlay = Color.Black
    val underlineDefaultColor = Color.White
    val whiteText = Color.White
    /**
     * The obsidian color with alpha set to 0.7.
     */
    val obsidian_0d7 = obsidian.copy(alpha = 0.7f)
    val shimmerDefaultColor = Color(0xFFB8B5B5)
}
