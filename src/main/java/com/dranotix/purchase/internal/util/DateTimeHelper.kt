package com.dranotix.purchase.internal.util

import android.content.Context
import android.text.format.DateFormat
import java.util.Locale

object DateTimeHelper {
    /**
     * Reads the device's date and time settings: first whether the day comes before the month in
     * the device's date order, then whether the clock is set to 24 hours.
     */
    @JvmStatic
    fun getDeviceDateTimeConfig(context: Context): Pair<Boolean, Boolean> {
        val order = DateFormat.getDateFormatOrder(context)
        val dayIndex = order.indexOf('d')
        val monthIndex = order.indexOf('M')
        val isDayFirst = dayIndex != -1 && monthIndex != -1 && dayIndex < monthIndex
        return Pair(isDayFirst, DateFormat.is24HourFormat(context))
    }

    /**
     * Upper-cases the first letter of each word, e.g. "sat, 12 jul" becomes "Sat, 12 Jul".
     */
    @JvmStatic
    fun formatToTitleCase(text: String): String {
        return text.split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
    }
}
