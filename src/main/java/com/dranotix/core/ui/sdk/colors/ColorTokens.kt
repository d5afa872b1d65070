/*
 * Holds named colour constants in one singleton object. Every literal starts with 0xFF, so each
 * colour is fully opaque in Compose's ARGB Long form.
 */
package com.dranotix.core.ui.sdk.colors

import androidx.compose.ui.graphics.Color

/**
 * As a data object, its toString prints the bare name ColorTokens instead of a name with a hash.
 */
data object ColorTokens {

    val earth = Color(0xFF01A469)

    val jupiter = Color(0xFFFFB932)

    val callisto = Color(0xFFA733FF)

    val mars = Color(0xFFEB0000)

    val marsBright = Color(0xFFFF3838)

    val ganymede = Color(0xFF21FFF2)

    val titan = Color(0xFFFBFF2C)

    val neptune = Color(0xFF024DDF)

    val cosmos = Color(0xFF121212)

    val colorCommonBlack = Color(0xFF000000)

    val spotlight = Color(0xFFFFFFFF)

    val neptuneBright = Color(0xFF1791FF)

    val colorNeutralsGray3 = Color(0xFFF6F6F6)
    val diatomite = Color(0xFFEBEBEB)

    val ammonite = Color(0xFFD6D6D6)

    val moonrock = Color(0xFFBFBFBF)

    val slate = Color(0xFF949494)

    val granite = Color(0xFF646464)

    val obsidian = Color(0xFF242424)
}
