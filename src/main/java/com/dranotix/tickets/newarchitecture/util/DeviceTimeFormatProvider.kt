/*
 * Turns event and delayed-ticket dates into display strings using the device locale. It builds the
 * event date-time text itself and hands the other two formats to DateUtil along with the injected
 * Context.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Context
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.util.DateUtil
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.koin.core.annotation.Single

/**
 * Provides device time formatting for new architecture UI components.
 */
@Single
class DeviceTimeFormatProvider(private val context: Context) : TimeFormatProvider {

    override fun formatEventDateTime(date: LocalDateTime?): String? {
        // A null date returns null. The time is read in the device's zone and formatted as "EEE,
        // dd MMM yyyy". That date part is joined to the time part with " • ", and the whole result
        // is uppercased.
        return date?.let { localDateTime ->
            val zonedDateTime = localDateTime.atZone(ZoneId.systemDefault())
            val datePart = DateTimeFormatter
                .ofPattern("EEE, dd MMM yyyy")
                .withLocale(Locale.getDefault())
                .format(zonedDateTime)
            val timePart = DateUtil.getTimeString(context, zonedDateTime, zonedDateTime.zone, Locale.getDefault())
            buildList {
                add(datePart)
                // A null time part is skipped, so the result is then only the uppercased date with
                // no trailing separator.
                timePart?.let(::add)
            }.joinToString(" • ").uppercase(Locale.getDefault())
        }
    }

    override fun formatEventDate(eventDate: TmxEventListResponseBody.EventDate?): String? {
        return DateUtil.getFormattedDate(
            context,
            eventDate,
            DateUtil.DateFormatType.DATE_FORMAT_V2
        )
    }

    override fun formatDelayedTicketDateTime(
        datetime: String?,
        datePattern: String,
        includeTime: Boolean,
        locale: Locale
    ): String? {
        // The pattern, locale and includeTime flag pass through unchanged, and DateUtil does all
        // the parsing and formatting.
        return DateUtil.formatDateTimeForDelayedTicket(
            context,
            datetime,
            locale,
            datePattern,
            includeTime
        )
    }
}
