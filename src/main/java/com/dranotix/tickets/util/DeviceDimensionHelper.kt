package com.dranotix.tickets.util

import android.content.Context
import android.util.TypedValue

/** Converts between density-independent pixels and pixels on the device's screen. */
object DeviceDimensionHelper {

    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun convertPixelsToDp(px: Float, context: Context): Float =
        px / context.resources.displayMetrics.density
}
