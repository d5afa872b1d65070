package com.dranotix.mobile.core.ui.utils

import androidx.compose.ui.unit.sp

/**
 * Mirrors UiFonts: pairing FontSizeN with FontLineHeightN makes the line height equal the text
 * size.
 */
object UiFontLineHeight {
    val FontLineHeight10 = 10.sp
    val FontLineHeight12 = 12.sp
    val FontLineHeight14 = 14.sp
    val FontLineHeight16 = 16.sp
    val FontLineHeight18 = 18.sp
    val FontLineHeight20 = 20.sp
    val FontLineHeight24 = 24.sp
    val FontLineHeight26 = 26.sp
    val FontLineHeight28 = 28.sp
}
