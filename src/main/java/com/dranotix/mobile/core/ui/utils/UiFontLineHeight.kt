/*
 * Lists line heights in sp in a stateless object; each name ends with its value, so
 * fontLineHeight14 is 14.sp.
 */
package com.dranotix.mobile.core.ui.utils

import androidx.compose.ui.unit.sp

object UiFontLineHeight {
    val fontLineHeight10 = 10.sp
    val fontLineHeight12 = 12.sp
    val fontLineHeight14 = 14.sp
    val fontLineHeight16 = 16.sp
    val fontLineHeight18 = 18.sp
    val fontLineHeight20 = 20.sp
    val fontLineHeight24 = 24.sp
    val fontLineHeight26 = 26.sp
    val fontLineHeight28 = 28.sp
}
