/*
 * Holds an event's date and time values as text, along with override and multi-day flags.
 */
package com.dranotix.mobile.fansell.data.datamodel

/**
 * Only duration and timezone are non-null; the other date and time strings may be null.
 */
data class TmxEventDate(
    val multi_day: Boolean,
    val has_date_override: Boolean,
    val has_time_override: Boolean,
    val duration: String,
    val timezone: String,
    val datetime: String?,
    val date: String?,
    val time: String?,
    val datetime_utc: String?,
    val datetime_offset: String?,
    val endApproximate: Boolean)
