package com.dranotix.mobile.core.ui.utils

import androidx.compose.ui.graphics.Color

/**
 * Every value has full alpha, so any translucency must be applied by callers.
 */
object UiColors {
    val Obsidian = Color(0xFF242424)
    val Pleiades = Color(0xFFFF47A9)
    val Ganymede = Color(0xFF21FFF2)
    val CallistoBright = Color(0xFFBD66FF)
    val Ammonite = Color(0xFFD6D6D6)
    val Spotlight = Color(0xFFFFFFFF)
    val Cosmos = Color(0xFF121212)
    val Neptune = Color(0xFF024DDF)
    val Granite = Color(0xFF646464)
    val BlackOverlay = Color.Black
    val UnderlineDefaultColor = Color.White
    val WhiteText = Color.White
}
