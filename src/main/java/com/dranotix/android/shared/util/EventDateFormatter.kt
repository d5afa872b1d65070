/*
 * Turns epoch milliseconds into one line of event text from three pieces, weekday, date and time,
 * each formatted in the default locale. The date order follows the device country, the clock style
 * follows the user's 12/24-hour setting, and the year is added only when it differs from the
 * current UTC year.
 */
package com.dranotix.android.shared.util

import android.content.Context
import android.text.format.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Gives text like "Sat • Mar 5 - 7:30pm". withZone(UTC) converts the instant, so the day, date and
 * time shown are UTC. The year check uses UTC as well.
 */
fun Long.formatUtcMillisForEvent(context: Context): String {
    val instant = Instant.ofEpochMilli(this)
    val zonedDateTime = instant.atZone(ZoneId.systemDefault())
    val is24HourFormat = DateFormat.is24HourFormat(context)
    val currentLocale = Locale.getDefault()
    val countryCode = currentLocale.country

    val dayOfWeek = zonedDateTime.format(
        DateTimeFormatter
            .ofPattern("EEE", currentLocale)
            .withZone(ZoneId.of("UTC"))
    )

    // US, CA and PH get month first ("Mar 5"); any other country, including an empty one, gets day
    // first ("5 Mar").
    val datePattern = when (countryCode.uppercase()) {
        "US", "CA", "PH" -> "MMM d"
        else -> "d MMM"
    }

    val timePattern = if (is24HourFormat) {
        "HH:mm"
    } else {
        "h:mma"
    }

    val currentYear = LocalDate.now(ZoneId.of("UTC")).year
    val eventYear = instant.atZone(ZoneId.of("UTC")).year

    val formattedDate = zonedDateTime.format(
        DateTimeFormatter
            .ofPattern(
                if (eventYear != currentYear) "$datePattern yyyy" else datePattern,
                currentLocale
            )
            .withZone(ZoneId.of("UTC"))
    )

    val formattedTime = zonedDateTime.format(
        DateTimeFormatter
            .ofPattern(timePattern, currentLocale)
            .withZone(ZoneId.of("UTC"))
    ).lowercase(currentLocale)
    return "$dayOfWeek \u2022 $formattedDate - $formattedTime"
}
