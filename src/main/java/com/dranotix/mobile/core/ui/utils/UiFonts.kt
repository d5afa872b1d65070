package com.dranotix.mobile.core.ui.utils

import androidx.compose.ui.unit.sp

/**
 * Sizes are sp, so they follow the user's system font-scale setting.
 */
object UiFonts {
    val FontSize10 = 10.sp
    val FontSize12 = 12.sp
    val FontSize14 = 14.sp
    val FontSize16 = 16.sp
    val FontSize18 = 18.sp
    val FontSize20 = 20.sp
    val FontSize24 = 24.sp
    val FontSize26 = 26.sp
    val FontSize28 = 28.sp
}
