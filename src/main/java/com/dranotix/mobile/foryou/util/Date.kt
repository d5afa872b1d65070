/*
 * Parses a date string with a given pattern and time zone into a java.util.Date, returning null
 * for blank input or on any failure instead of throwing.
 */
package com.dranotix.mobile.foryou.util

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone

fun parseStringWithTimeZone(dateInString: String?, dateFormat: String?, timeZoneInString: String?): Date? {
    if (dateInString.isNullOrBlank() || dateFormat.isNullOrBlank() || timeZoneInString.isNullOrBlank()) return null

    return try {
        // TimeZone.getTimeZone falls back to GMT for an unrecognized ID rather than failing.
        val zoneId = TimeZone.getTimeZone(timeZoneInString).toZoneId()
        val formatter = DateTimeFormatter.ofPattern(dateFormat).withZone(zoneId)
        val zonedDateTime = ZonedDateTime.parse(dateInString, formatter)
        Date.from(zonedDateTime.toInstant())

    } catch (ex: Exception) {
        null
    }
}
