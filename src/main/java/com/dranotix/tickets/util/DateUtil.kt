/*
 * Turns the date fields of event and ticket responses into display text and time arithmetic for an
 * Android UI. getEventDateTime turns an event's raw strings into a ZonedDateTime by trying the UTC
 * datetime first, then the local datetime, then date plus time, then date alone. getFormattedDate,
 * the millisecond helpers, calculateEventEndTime and isGameDay all build on that result. All
 * visible text passes through getDateString and getTimeString, which choose a locale-best date
 * pattern and a 12- or 24-hour time pattern from the device setting. Override text, unknown time
 * zones and unparseable strings fall back step by step, and most parse paths catch errors and
 * return null.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object DateUtil {

    /**
     * These are Int constants that get compared with Long intervals, so they widen automatically.
     * A day is 86,400,000 ms, and twice that still fits in an Int.
     */
    const val MILLIS_ONE_SECOND = 1_000
    const val MILLIS_ONE_MINUTE = 60 * MILLIS_ONE_SECOND
    private const val MILLIS_ONE_HOUR = 60 * MILLIS_ONE_MINUTE
    const val MILLIS_ONE_DAY = 24 * MILLIS_ONE_HOUR

    private const val NOT_AVAILABLE = 0
    private const val SEPARATOR_DATE_TIME_DEFAULT = ", "
    private const val SEPARATOR_DATE_TIME_TICKET = " \u2022 "
    private const val SEPARATOR_START_END = " - "
    private const val TIME_24H = "HH:mm"
    private const val TIME_12H_BASE = "h:mm"
    private const val DELAYED_TICKET_INPUT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
    private const val TIMEZONE_UTC = "UTC"
    /**
     * Keys 0 and 1 are the ChronoField.AMPM_OF_DAY values for morning and afternoon. Passing this
     * map to appendText prints the same markers in every locale instead of the locale's own AM/PM
     * words.
     */
    private val FORCED_AM_PM_TEXT = mapOf(0L to "AM", 1L to "PM")

    /**
     * These skeletons are handed to DateFormat.getBestDateTimePattern so each locale can order the
     * fields itself. The FALLBACK patterns are used only if that call yields nothing.
     */
    private const val DATE_SKELETON_DEFAULT = "EdMMMyyyy"
    private const val DATE_FALLBACK_DEFAULT = "E, MMM d yyyy"
    private const val DATE_SKELETON_V2 = "EEEdMMMyyyy"
    private const val DATE_FALLBACK_V2 = "EEE \u2022 MMM dd, yyyy"

    /**
     * calculateEventEndTime uses this when it has neither a valid end date nor a positive
     * duration.
     */
    private const val DEFAULT_EVENT_DURATION_HOURS = 6L

    fun getMillisToEventStart(eventDate: TmxEventListResponseBody.EventDate?): Long {
        return getMillisToEvent(eventDate, true)
    }

    // Milliseconds from now until the event's UTC start or end datetime, 0 if unavailable
    private fun getMillisToEvent(
        eventDate: TmxEventListResponseBody.EventDate?,
        isStartDate: Boolean
    ): Long {
        // The start and end lookups share this one method, and the flag selects which UTC field is
        // read.
        val dateTimeUtc = if (isStartDate) {
            eventDate?.mDateTimeUtc
        } else {
            eventDate?.mEndDatetimeUtc
        }

        dateTimeUtc?.let {
            if (it.isNotEmpty()) {
                val eventTime = parseToZonedDateTime(
                    TmxConstants.DATE_TIME_FORMAT,
                    dateTimeUtc,
                    ZoneId.of(TIMEZONE_UTC)
                )
                eventTime?.let {
                    // The result is negative once the instant has passed. For example, an event
                    // that started 30 minutes ago gives -1,800,000.
                    return it.toInstant().toEpochMilli() - Instant.now().toEpochMilli()
                }
            }
        }
        // A missing, empty or unparseable value returns 0. isGameDay treats 0 as "no date" and
        // uses its default, so an event starting at this exact millisecond looks the same as one
        // with no date.
        return 0L
    }

    fun getFormattedDate(
        context: Context,
        eventDate: TmxEventListResponseBody.EventDate?,
        dateFormatVersion: DateFormatType = DateFormatType.DATE_FORMAT_DEFAULT
    ): String? {
        if (eventDate != null) {
            val date = StringBuilder()

            // The zone is null when mTimeZone is not a known ID. In that case getTimeString
            // returns null and no time is shown.
            val zoneId = getZoneIdIfAvailable(eventDate)

            val startDate = getEventStartDate(eventDate)

            // A date override replaces only the start date here. The end date call below passes
            // isEndDate = true, which skips the override.
            val formattedDate =
                getFormattedTimeZoneDate(
                    eventDate,
                    zoneId,
                    startDate,
                    dateFormatVersion
                )

            val formattedTime = getFormattedTimeZoneTime(context, eventDate, zoneId, startDate)

            // With DATE_FORMAT_DEFAULT a single-day event reads like "date, time". V2 uses the
            // ticket separator instead, matching the separator getDateString puts inside V2 date
            // patterns.
            val separator = if (dateFormatVersion == DateFormatType.DATE_FORMAT_DEFAULT) {
                SEPARATOR_DATE_TIME_DEFAULT
            } else {
                SEPARATOR_DATE_TIME_TICKET
            }

            // If date exists, add date and, for single-day events, the separator before the time
            if (!formattedDate.isNullOrEmpty()) {
                date.append(formattedDate)
                if (!formattedTime.isNullOrEmpty() && !eventDate.mIsMultiDayEvent) {
                    date.append(separator)
                }
            }
            // Multi-day events never show a time. A single-day event with a time but no date shows
            // the time alone, and because the builder is then not empty the raw-field fallback
            // below is skipped.
            if (!eventDate.mIsMultiDayEvent && !formattedTime.isNullOrEmpty()) {
                date.append(formattedTime)
            }

            // If date doesn't exist, fall back to the raw date/datetime fields
            if (date.isEmpty()) {
                val fallbackDateTime = tryGetFormattedDateFromAvailableDateTimes(
                    eventDate.mDate,
                    eventDate.mDateTime,
                    eventDate.mDateTimeUtc,
                    eventDate.mTimeZone,
                    dateFormatVersion
                )
                fallbackDateTime?.let {
                    date.append(it)
                }
            }

            // An end date is added only when something was already produced for the start, so the
            // output never begins with the range separator. A multi-day event whose start and end
            // both resolve reads as "start - end" with no times.
            if (eventDate.mIsMultiDayEvent && date.isNotEmpty()) {
                // Handle end date of multi-day event(s)
                val endDate = getFormattedTimeZoneDate(
                    eventDate,
                    zoneId,
                    getEventEndDate(eventDate),
                    dateFormatVersion,
                    true
                )
                val formattedEndDate = if (endDate.isNullOrEmpty()) {
                    // Fall back to the raw end date/datetime fields
                    tryGetFormattedDateFromAvailableDateTimes(
                        eventDate.mEndDate,
                        eventDate.mEndDateTime,
                        eventDate.mEndDatetimeUtc,
                        eventDate.mTimeZone,
                        dateFormatVersion
                    )
                } else {
                    endDate
                }
                if (!formattedEndDate.isNullOrEmpty()) {
                    // Time range not shown for multi-day events
                    date.append(SEPARATOR_START_END)
                    date.append(formattedEndDate)
                }
            }

            val formattedDateTimeString = date.toString()

            // An empty result becomes null so callers can hide the view with a single null check.
            return if (formattedDateTimeString.isNotEmpty()) {
                formattedDateTimeString
            } else {
                null
            }
        }

        return null
    }

    /** Formats a datetime string commonly provided for delayed ticket entries and returns it in a format
     * better suited for display if the string is valid, returning null otherwise */
    fun formatDateTimeForDelayedTicket(
        context: Context,
        datetime: String?,
        locale: Locale,
        datePattern: String = "",
        includeTime: Boolean = true
    ): String? {
        // Any parse or format failure returns null rather than throwing.
        if (datetime == null) return null
        return try {
            // Parse the ISO ZonedDateTime format and convert to device-local datetime
            val inputFormatter = DateTimeFormatter.ofPattern(DELAYED_TICKET_INPUT_PATTERN)
            // The pattern letter Z reads a numeric offset after the seconds. The instant is then
            // moved to the device zone, so the text shows the viewer's local wall time, not the
            // venue's.
            val zonedDateTime = ZonedDateTime.parse(datetime, inputFormatter)
            val deviceZoneId = ZoneId.systemDefault()
            val localDateTime = zonedDateTime.withZoneSameInstant(deviceZoneId)
            val formatter = buildDelayedTicketFormatter(context, datePattern, includeTime, locale)
            formatter.format(localDateTime)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * An empty datePattern with includeTime = true formats only the time, for example "7:05 PM" or
     * "19:05". An empty pattern with includeTime = false builds an empty formatter, which yields
     * an empty string rather than null.
     */
    private fun buildDelayedTicketFormatter(
        context: Context,
        datePattern: String,
        includeTime: Boolean,
        locale: Locale
    ): DateTimeFormatter {
        val builder = DateTimeFormatterBuilder()
        if (datePattern.isNotEmpty()) {
            builder.appendPattern(datePattern)
        }
        if (includeTime) {
            if (datePattern.isNotEmpty()) {
                // The space is added only between the date and the time, so a time-only result has
                // no leading blank.
                builder.appendLiteral(' ')
            }
            appendDeviceAwareTime(builder, context)
        }
        return builder.toFormatter(locale)
    }

    private fun appendDeviceAwareTime(
        formatBuilder: DateTimeFormatterBuilder,
        context: Context
    ): DateTimeFormatterBuilder {
        // With the device set to 12-hour, 19:05 prints as "7:05 PM" using the forced marker text.
        // Set to 24-hour, it prints as "19:05".
        return if (uses24HourFormat(context)) {
            formatBuilder.appendPattern(TIME_24H)
        } else {
            formatBuilder.appendPattern(TIME_12H_BASE)
                .appendLiteral(' ')
                .appendText(ChronoField.AMPM_OF_DAY, FORCED_AM_PM_TEXT)
        }
    }

    private fun getFormattedTimeZoneTime(
        context: Context,
        eventDate: TmxEventListResponseBody.EventDate,
        zoneId: ZoneId?,
        startDate: ZonedDateTime?
    ): String? {
        // A time override needs both the flag and non-empty text. Otherwise the time comes from
        // the regular start fields, or no time is shown.
        val timeDisplayString = if (eventDate.mHasTimeOverride &&
            !eventDate.mTimeOverrideText.isNullOrEmpty()
        ) {
            // get time-override time
            val operatingDate = startDate?.toLocalDate() ?: LocalDate.now()
            // The override text is parsed as an ISO local time on the event's start day, or on
            // today if there is no start. The raw override text is shown when parsing fails, when
            // the zone is unknown, or when formatting yields nothing.
            val overrideTimeDateTime = parseTimeOnlyToZonedDateTime(
                eventDate.mTimeOverrideText,
                zoneId,
                operatingDate
            )
            getTimeString(context, overrideTimeDateTime, zoneId)?.takeIf { it.isNotEmpty() }
                ?: eventDate.mTimeOverrideText
        } else if (hasStartTime(eventDate)) {
            // if no start date is available, parse time
            val parsedTime = startDate ?: run {
                if (!eventDate.mTime.isNullOrEmpty()) {
                    parseTimeOnlyToZonedDateTime(eventDate.mTime, zoneId, LocalDate.now())
                } else {
                    null
                }
            }
            getTimeString(context, parsedTime, zoneId)
        } else {
            null
        }
        return timeDisplayString
    }

    private fun getFormattedTimeZoneDate(
        eventDate: TmxEventListResponseBody.EventDate,
        zoneId: ZoneId?,
        date: ZonedDateTime?,
        dateFormatVersion: DateFormatType = DateFormatType.DATE_FORMAT_DEFAULT,
        isEndDate: Boolean = false
    ): String? {
        // Just as with the time override, an override date that cannot be parsed as an ISO local
        // date is shown as its raw text.
        val formattedDate = if (!isEndDate && eventDate.mHasDateOverride &&
            !eventDate.mDateOverrideText.isNullOrEmpty()
        ) {
            // get date-override date and parse
            getDateString(
                parseDateOnlyToZonedDateTime(
                    eventDate.mDateOverrideText,
                    zoneId
                ),
                zoneId,
                dateFormatVersion = dateFormatVersion
            )?.takeIf { it.isNotEmpty() } ?: eventDate.mDateOverrideText
        } else {
            // get date in the event's timezone
            getDateString(date, zoneId, dateFormatVersion = dateFormatVersion)
        }
        return formattedDate
    }

    fun getEventStartDate(eventDate: TmxEventListResponseBody.EventDate?): ZonedDateTime? {
        return getEventDateTime(eventDate, isStartDate = true)
    }

    fun getEventEndDate(eventDate: TmxEventListResponseBody.EventDate?): ZonedDateTime? {
        return getEventDateTime(eventDate, isStartDate = false)
    }

    /**
     * Calculates the event end time in milliseconds since epoch.
     * 
     * @param startDate the event start time, or null if unavailable
     * @param endDate the event end time, or null if unavailable
     * @param durationInMinutes duration to use when endDate is missing or not after startDate (0 or negative = use default)
     * @return end time in milliseconds since epoch, or null if no end time can be determined
     */
    fun calculateEventEndTime(startDate: ZonedDateTime?, endDate: ZonedDateTime?, durationInMinutes: Long): Long? {
        // No start means no end can be computed, whatever endDate and the duration are.
        val start = startDate?.toInstant() ?: return null
        return when {
            // Option 1: Use endDate if available and valid
            endDate != null && endDate.toInstant().isAfter(start) -> {
                endDate.toInstant().toEpochMilli()
            }
            // Option 2: Use durationInMinutes if available
            durationInMinutes > 0L -> {
                start.plus(durationInMinutes, ChronoUnit.MINUTES).toEpochMilli()
            }
            // Option 3: Fallback to default duration
            else -> {
                start.plus(DEFAULT_EVENT_DURATION_HOURS, ChronoUnit.HOURS).toEpochMilli()
            }
        }
    }

    private fun getEventDateTime(
        eventDate: TmxEventListResponseBody.EventDate?,
        isStartDate: Boolean
    ): ZonedDateTime? {
        if (eventDate == null) return null

        val zoneId = getZoneIdIfAvailable(eventDate)
        val dateTimeString = if (isStartDate) eventDate.mDateTime else eventDate.mEndDateTime
        val dateTimeUtcString = if (isStartDate) eventDate.mDateTimeUtc else eventDate.mEndDatetimeUtc
        val dateString = if (isStartDate) eventDate.mDate else eventDate.mEndDate
        val timeString = if (isStartDate) eventDate.mTime else eventDate.mEndTime

        // fallback order: date timeUtc, date time, date + time, date
        if (!dateTimeUtcString.isNullOrEmpty()) {
            // Parse as UTC
            return parseToZonedDateTime(
                TmxConstants.DATE_TIME_FORMAT,
                dateTimeUtcString,
                ZoneId.of(TIMEZONE_UTC)
            )
        } else if (!dateTimeString.isNullOrEmpty()) {
            // Use datetime directly
            return if (dateTimeString.endsWith("Z")) {
                // datetime is in UTC format, parse as UTC
                parseToZonedDateTime(
                    TmxConstants.DATE_TIME_FORMAT,
                    dateTimeString,
                    ZoneId.of(TIMEZONE_UTC)
                )
            } else {
                // datetime is not in UTC format, parse with zoneId
                parseToZonedDateTime(TmxConstants.DATE_TIME_FORMAT, dateTimeString, zoneId)
            }
        } else if (!dateString.isNullOrEmpty()) {
            // Only date available - parse with time if available, otherwise start of day
            val dateOnlyTime = parseDateOnlyToZonedDateTime(dateString, zoneId)
            // Only the hour and minute of the parsed time are copied onto the start-of-day value.
            // Seconds stay at zero, so "19:30:45" yields 19:30:00 on that date.
            if (dateOnlyTime != null && !timeString.isNullOrEmpty()) {
                val localDate = dateOnlyTime.toLocalDate()
                val time = parseTimeOnlyToZonedDateTime(timeString, zoneId, localDate)
                if (time != null) {
                    return dateOnlyTime
                        .withHour(time.hour)
                        .withMinute(time.minute)
                }
            }
            // Date-only parsing needs a known zone, so an unknown mTimeZone makes this path return
            // null.
            return dateOnlyTime
        }
        return null
    }

    private fun hasStartTime(eventDate: TmxEventListResponseBody.EventDate?): Boolean {
        // This checks only whether the strings are present, not whether they parse.
        // getFormattedTimeZoneTime can still return null when parsing or the zone lookup fails.
        return !eventDate?.mDateTimeUtc.isNullOrEmpty() ||
                !eventDate?.mDateTime.isNullOrEmpty() ||
                !eventDate?.mTime.isNullOrEmpty()
    }

    // region Date & Time decoding

    private fun getDateString(
        date: ZonedDateTime?,
        zoneId: ZoneId?,
        locale: Locale = Locale.getDefault(),
        dateFormatVersion: DateFormatType = DateFormatType.DATE_FORMAT_DEFAULT
    ): String? {
        // Despite its name, this value is the skeleton handed to the locale lookup. The hard-coded
        // patterns below are used only if that lookup returns null.
        val fallbackPattern = when (dateFormatVersion) {
            DateFormatType.DATE_FORMAT_V2 -> DATE_SKELETON_V2
            DateFormatType.DATE_FORMAT_DEFAULT -> DATE_SKELETON_DEFAULT
        }
        // Get appropriate BestDateTimePattern for selected locale
        val bestPattern = DateFormat.getBestDateTimePattern(
            locale,
            fallbackPattern
        ) ?: when (dateFormatVersion) {
            DateFormatType.DATE_FORMAT_V2 -> DATE_FALLBACK_V2
            DateFormatType.DATE_FORMAT_DEFAULT -> DATE_FALLBACK_DEFAULT
        }

        val pattern = if (dateFormatVersion == DateFormatType.DATE_FORMAT_V2) {
            // Only the first ", " in the localized pattern is replaced, and only when the locale's
            // pattern contains one. Other locales keep their own punctuation in V2.
            bestPattern.replaceFirst(SEPARATOR_DATE_TIME_DEFAULT, SEPARATOR_DATE_TIME_TICKET)
        } else {
            bestPattern
        }

        val formatter = DateTimeFormatter.ofPattern(pattern).withLocale(locale)
        return if (date == null) {
            null
        } else if (zoneId != null) {
            // With no zone given, the date is formatted in the zone it already carries.
            formatter.format(date.withZoneSameInstant(zoneId))
        } else {
            formatter.format(date)
        }
    }

    /**
     * Unlike the other formatters here, this does not catch parse errors. mPurchaseDate must hold
     * an ISO datetime, and the date and time are formatted in the offset written in that string.
     */
    fun getFormattedPurchaseDate(
        context: Context,
        ticketDetail: TmxEventTicketsResponseBody.EventTicket,
        shouldIncludeTime: Boolean = true,
        locale: Locale = Locale.getDefault(),
        dateFormatVersion: DateFormatType = DateFormatType.DATE_FORMAT_DEFAULT
    ): String {
        // The purchase date is an ISO datetime with offset
        val purchaseDate = ZonedDateTime.parse(
            ticketDetail.mPurchaseDate,
            DateTimeFormatter.ISO_DATE_TIME
        )
        // Conditionally build the list
        val components = listOfNotNull(
            getDateString(purchaseDate, purchaseDate.zone, locale, dateFormatVersion),
            if (shouldIncludeTime) {
                getTimeString(context, purchaseDate, purchaseDate.zone, locale)
            } else {
                null
            }
        )
        // Filter out blank or null and join them together
        val dateString = components
            .filter { it.isNotBlank() }
            .joinToString(separator = ", ")
        return dateString
    }

    /**
     * Formats an ISO date by parsing it and outputting it with the localized day-month-year pattern
     * @param context used for looking up localized resources
     * @param dateString ISO date string or null
     * @param locale for formatting the date (defaults to Locale.getDefault())
     * @return formatted date or null if input is null or parsing fails
     */
    fun getFormattedDateDayMonthYear(
        context: Context,
        dateString: String?,
        locale: Locale = Locale.getDefault()
    ): String? {
        if (dateString == null) return null
        return try {
            val parsed = ZonedDateTime.parse(
                dateString,
                DateTimeFormatter.ISO_DATE_TIME
            )
            // The day-month-year pattern comes from string resources, so each translation can set
            // its own order.
            val pattern = context.getString(
                R.string.tickets_date_format_day_month_year
            )
            val formatter = DateTimeFormatter.ofPattern(pattern).withLocale(locale)
            formatter.format(parsed.withZoneSameInstant(parsed.zone))
        } catch (_: Exception) {
            null
        }
    }

    fun getTimeString(
        context: Context,
        date: ZonedDateTime?,
        zoneId: ZoneId?,
        locale: Locale = Locale.getDefault()
    ): String? {
        // Both a datetime and a zone are required. A null for either gives null, never an empty
        // string.
        return if (date == null || zoneId == null) {
            null
        } else {
            // The formatter is rebuilt on each call so the current 12/24-hour device setting is
            // always used.
            val formatter = appendDeviceAwareTime(DateTimeFormatterBuilder(), context)
                .toFormatter(locale)
            formatter.format(date.withZoneSameInstant(zoneId))
        }
    }

    fun uses24HourFormat(context: Context): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    private fun parseDateOnlyToZonedDateTime(
        date: String?,
        zoneId: ZoneId?
    ): ZonedDateTime? {
        // A missing zone makes this return null instead of guessing one. A non-ISO date string is
        // caught and also gives null.
        if (date.isNullOrEmpty() || zoneId == null) return null
        return try {
            LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE)
                .atStartOfDay(zoneId)
        } catch (e: Exception) {
            null
        }
    }

    private fun parseTimeOnlyToZonedDateTime(
        time: String?,
        zoneId: ZoneId?,
        referenceDate: LocalDate = LocalDate.now()
    ): ZonedDateTime? {
        if (time.isNullOrEmpty() || zoneId == null) return null
        return try {
            // The time is attached to the reference date in the given zone. The caller supplies
            // the event's own day where it knows it, so the result falls on that day.
            referenceDate
                .atTime(LocalTime.parse(time, DateTimeFormatter.ISO_LOCAL_TIME))
                .atZone(zoneId)
        } catch (e: Exception) {
            null
        }
    }

    private fun parseToZonedDateTime(
        dateFormat: DateTimeFormatter,
        date: String?,
        zoneId: ZoneId?
    ): ZonedDateTime? {
        return try {
            // Every parse error is swallowed and returns null. Callers use null to move on to
            // their next fallback.
            ZonedDateTime.parse(date, dateFormat.withZone(zoneId))
        } catch (e: Exception) {
            null
        }
    }

    // endregion

    fun makeIntervalTimeText(resources: Resources, interval: Long): String {
        // The branches floor toward the lower unit, and the one-unit cases pass no format
        // arguments. For example, 119,999 ms gives the singular minutes plural, 5,400,000 ms (1.5
        // h) gives the singular hours plural, and 259,200,000 ms gives days with count 3.
        return when {
            interval < MILLIS_ONE_MINUTE -> resources.getQuantityString(R.plurals.tickets_seconds, (interval / MILLIS_ONE_SECOND).toInt(), (interval / MILLIS_ONE_SECOND).toInt())
            interval < 2 * MILLIS_ONE_MINUTE -> resources.getQuantityString(R.plurals.tickets_minutes, 1)
            interval < MILLIS_ONE_HOUR -> resources.getQuantityString(R.plurals.tickets_minutes, (interval / MILLIS_ONE_MINUTE).toInt(), (interval / MILLIS_ONE_MINUTE).toInt())
            interval < 2 * MILLIS_ONE_HOUR -> resources.getQuantityString(R.plurals.tickets_hours, 1)
            interval < MILLIS_ONE_DAY -> resources.getQuantityString(R.plurals.tickets_hours, (interval / MILLIS_ONE_HOUR).toInt(), (interval / MILLIS_ONE_HOUR).toInt())
            interval < 2 * MILLIS_ONE_DAY -> resources.getQuantityString(R.plurals.tickets_days, 1)
            else -> resources.getQuantityString(R.plurals.tickets_days, (interval / MILLIS_ONE_DAY).toInt(), (interval / MILLIS_ONE_DAY).toInt())
        }
    }

    fun isGameDay(
        eventDate: TmxEventListResponseBody.EventDate?,
        defaultOnEmptyDate: Boolean
    ): Boolean {
        val eventMillis = getMillisToEventStart(eventDate)
        // A zero from getMillisToEventStart means the start was missing or could not be parsed, so
        // the caller-chosen default is returned.
        return if (eventDate == null || eventMillis == 0L) {
            defaultOnEmptyDate
        } else if (eventDate.mIsMultiDayEvent && eventMillis < 0) {
            // A multi-day event that has already started counts as its game day until its end
            // passes. For example, an event that started yesterday and ends tomorrow returns true.
            getMillisToEventEnd(eventDate) > 0
        } else {
            // within 12 hours of the event start
            (abs(eventMillis.toDouble()) < 12 * MILLIS_ONE_HOUR)
        }
    }

    private fun getMillisToEventEnd(eventDate: TmxEventListResponseBody.EventDate?): Long {
        return getMillisToEvent(eventDate, false)
    }

    private fun getZoneIdIfAvailable(
        eventDate: TmxEventListResponseBody.EventDate?
    ): ZoneId? {
        // Only IDs on this list are passed to ZoneId.of, which would otherwise throw on an unknown
        // ID. A null or unknown mTimeZone gives a null zone.
        val availableZones = TimeZone.getAvailableIDs()
        return if (eventDate != null &&
            availableZones.contains(eventDate.mTimeZone)
        ) {
            ZoneId.of(eventDate.mTimeZone)
        } else {
            null
        }
    }

    // Fallback date formatting straight from the raw date fields when the regular handling yields nothing
    private fun tryGetFormattedDateFromAvailableDateTimes(
        date: String?,
        dateTime: String?,
        dateTimeUtc: String?,
        timeZone: String?,
        dateFormatVersion: DateFormatType = DateFormatType.DATE_FORMAT_DEFAULT
    ): String? {
        try {
            // Unlike getZoneIdIfAvailable, this falls back to the device zone. An unknown ID
            // throws here and lands in the catch below, which returns null.
            val zoneId = if (!timeZone.isNullOrEmpty()) {
                ZoneId.of(timeZone)
            } else {
                ZoneId.systemDefault()
            }

            // fallback order: date time, date timeUtc, date
            val eventDateTime = if (!dateTime.isNullOrEmpty()) {
                // ZonedDateTime.parse with no formatter needs an offset or zone in the text. A
                // value without one throws, and the whole method then returns null without trying
                // the next field.
                ZonedDateTime.parse(dateTime)
            } else if (!dateTimeUtc.isNullOrEmpty()) {
                ZonedDateTime.parse(dateTimeUtc)
            } else if (!date.isNullOrEmpty()) {
                val parsedDate = LocalDate.parse(date)
                parsedDate.atStartOfDay(zoneId)
            } else {
                null
            }

            if (eventDateTime != null) {
                // The parsed instant is shown in the chosen zone, not necessarily the offset
                // written in the string.
                return getDateString(eventDateTime, zoneId, dateFormatVersion = dateFormatVersion)
            }
        } catch (e: Exception) {
            // don't crash if our parsing fails
        }

        return null
    }

    /**
     * DATE_FORMAT_DEFAULT uses the short weekday skeleton and ", " between date and time.
     * DATE_FORMAT_V2 uses the EEE skeleton and the ticket separator in both places.
     */
    enum class DateFormatType {
        DATE_FORMAT_DEFAULT, DATE_FORMAT_V2
    }
}
