/*
 * Turns an event's local start date and time strings into display pieces: a time in the device's
 * 12- or 24-hour style, the month abbreviation, the day of month and the weekday name. The locale
 * and formatters are read from the default locale once, on first use, and kept for every later
 * call.
 */
package com.dranotix.mobile.android.library.ui.favorites.util

import android.content.Context
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.internal.util.DateTimeHelper
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object FavoritesEventsDateUtil {

    private const val DATE_12_HR = "h:mm a"
    private const val DATE_24_HR = "HH:mm"

    private val locale: Locale by lazy { Locale.getDefault() }
    private val localeDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ISO_LOCAL_DATE.withLocale(Locale.getDefault())
    }
    private val localeMonthFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMM", locale)
    }
    private val localeDayOfWeekFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("E", locale)
    }

    fun parseDateTimeFromEvent(context: Context, event: DiscoveryEvent): EventsDate {
        return if (event.localStartDate != null) {
            val time = if (event.localStartTime != null) {
                val dateTimePattern =
                    if (DateTimeHelper.getDeviceDateTimeConfig(context).second == true) {
                        DATE_24_HR
                    } else {
                        DATE_12_HR
                    }

                // Input must be HH:mm:ss; "19:30:00" becomes "19:30" or, in an English locale,
                // "7:30 PM". A missing start time gives an empty time string.
                LocalTime.parse(event.localStartTime, DateTimeFormatter.ofPattern("HH:mm:ss"))
                    .format(DateTimeFormatter.ofPattern(dateTimePattern, locale).withLocale(locale))
            } else {
                ""
            }

            val date = LocalDate.parse(event.localStartDate, localeDateFormatter)
            val month = date.format(localeMonthFormatter)
            // No leading zero, so day 5 is "5", not "05".
            val dayOfMonth = date.dayOfMonth.toString()
            val dayOfWeek = date.format(localeDayOfWeekFormatter)
            EventsDate(time, date, month, dayOfMonth, dayOfWeek)
        } else {
            // Without a start date, today is used and every text part is empty.
            val date = LocalDate.now()
            EventsDate("", date, "", "", "")
        }
    }
}
