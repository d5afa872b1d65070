/*
 * Rounds toward positive infinity at the given decimals: 2.341 at 2 gives 2.35, and -2.349 gives
 * -2.34.
 */
package com.dranotix.android.shared.util

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.roundUp(decimals: Int): Double =
    BigDecimal.valueOf(this).setScale(decimals, RoundingMode.CEILING).toDouble()
