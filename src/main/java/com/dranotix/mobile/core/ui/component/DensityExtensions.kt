package com.dranotix.mobile.core.ui.component

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Converts a Dp to pixels with this density.
 */
internal fun Density.toPx(dp: Dp): Float = with(this) { dp.toPx() }
