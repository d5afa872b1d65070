/*
 * Contract for turning event and ticket dates into display strings; each method takes input that
 * may be null and may return null.
 */
package com.dranotix.tickets.newarchitecture.util

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.time.LocalDateTime
import java.util.Locale

/** Formats event and ticket dates for display, in the device's conventions. */
interface TimeFormatProvider {

    /**
     * Takes an already parsed date-time, unlike formatDelayedTicketDateTime, which takes the raw
     * text.
     */
    fun formatEventDateTime(date: LocalDateTime?): String?

    fun formatEventDate(eventDate: TmxEventListResponseBody.EventDate?): String?

    fun formatDelayedTicketDateTime(
        datetime: String?,
        datePattern: String = "",
        includeTime: Boolean = true,
        locale: Locale = Locale.getDefault()
    ): String?
}
