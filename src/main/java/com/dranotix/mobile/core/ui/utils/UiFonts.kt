/*
 * Lists font sizes in sp, named by value as in fontSize16 = 16.sp, with no state.
 */
package com.dranotix.mobile.core.ui.utils

import androidx.compose.ui.unit.sp

object UiFonts {
    val fontSize10 = 10.sp
    val fontSize12 = 12.sp
    val fontSize14 = 14.sp
    val fontSize16 = 16.sp
    val fontSize18 = 18.sp
    val fontSize20 = 20.sp
    val fontSize24 = 24.sp
    val fontSize26 = 26.sp
    val fontSize28 = 28.sp
}
