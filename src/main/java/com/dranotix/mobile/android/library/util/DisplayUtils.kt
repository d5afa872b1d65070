/*
 * Converts sizes to pixels using the current display metrics: convertToDIP and convertToSP return
 * float pixels from dp and sp (sp also follows the font scale), while dpToPx returns whole pixels.
 */
package com.dranotix.mobile.android.library.util

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

class DisplayUtils {
    companion object {
        fun convertToDIP(value: Float, context: Context): Float {
            return (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.resources.displayMetrics
            ))
        }

        fun convertToSP(value: Float, context: Context): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                value, context.resources.displayMetrics
            )
        }

        fun dpToPx(dp: Int, context: Context): Int {
            val density = context.resources.displayMetrics.density;
            // Rounds to the nearest Int, e.g. 3 dp at density 2.625 is 7.875, which gives 8 px.
            return (dp * density).roundToInt()
        }
    }
}
