/*
 * Turns a DiscoveryEvent's raw date strings into the values EventDateFormatter needs, and returns
 * that formatter's text. Each public method prepares the same inputs: the first venue's time zone,
 * start and end date-times, plain local dates and the local start time.
 * formatDiscoveryEventDateTime picks the DateType through its own ordered checks. The month, day
 * and day-time variants use dateType alone. Parsing failures are logged and become null values
 * rather than exceptions.
 */
package com.dranotix.android.shared

import android.content.Context
import com.dranotix.discoveryapi.models.DiscoveryEvent
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

object DiscoveryEventDateUtil {

    /**
     * The first matching branch wins, and a TBA/TBD start or a multi-date event returns a fixed
     * string resource before any parsed date is used.
     */
    fun formatDiscoveryEventDateTime(discoveryEvent: DiscoveryEvent, context: Context): String {
        // Null when the event has no venues.
        val timeZone = discoveryEvent.venues?.firstOrNull()?.timeZone
        val localStartDate = getDateTime(discoveryEvent.startDate, discoveryEvent.localStartDate)
        val localEndDate = getDateTime(discoveryEvent.endDate, discoveryEvent.localEndDate)
        val localTime = discoveryEvent.localStartTime
        val startDate = getDate(discoveryEvent.localStartDate)
        val endDate = getDate(discoveryEvent.localEndDate)
        // A range needs an end date string that differs from the start and also parses. An equal
        // or unparsable end falls through to the timed-entry check.
        val showRangedDates = discoveryEvent.localEndDate != null
                && discoveryEvent.localEndDate != discoveryEvent.localStartDate
                && endDate != null
        when {
            discoveryEvent.isStartDateMissing -> {
                return context.getString(R.string.coreapp_purchase_date_tba)
            }
            discoveryEvent.hasMultipleDatesAndTimes() -> {
                return context.getString(R.string.coreapp_purchase_multiple_dates)
            }
            showRangedDates -> {
                return EventDateFormatter(
                        DateType.MULTI_DAY,
                        localStartDate,
                        startDate,
                        timeZone,
                        localTime,
                        localEndDate,
                        endDate
                ).toString(context)
            }
            // Timed entry is checked before dateType, so a timed-entry event never reaches the TBA
            // choice.
            discoveryEvent.isTimedEntry -> {
                return EventDateFormatter(
                        DateType.TIMED_ENTRY,
                        localStartDate,
                        startDate,
                        timeZone,
                        localTime,
                        localEndDate,
                        endDate
                ).toString(context)
            }
            else -> {
                return EventDateFormatter(
                        dateType(discoveryEvent),
                        localStartDate,
                        startDate,
                        timeZone,
                        localTime,
                        localEndDate,
                        endDate
                ).toString(context)
            }
        }
    }

    /**
     * Unlike formatDiscoveryEventDateTime, this method and the day and day-time variants skip the
     * TBA, multi-date and range checks, so their DateType is only START_DATE_WITH_TBA or
     * DEFAULT_DATE.
     */
    fun formatDiscoveryEventMonth(discoveryEvent: DiscoveryEvent): String {
        val timeZone = discoveryEvent.venues?.firstOrNull()?.timeZone
        val localStartDate = getDateTime(discoveryEvent.startDate, discoveryEvent.localStartDate)
        val localEndDate = getDateTime(discoveryEvent.endDate, discoveryEvent.localEndDate)
        val localTime = discoveryEvent.localStartTime
        val startDate = getDate(discoveryEvent.localStartDate)
        val endDate = getDate(discoveryEvent.localEndDate)

        return EventDateFormatter(
                dateType(discoveryEvent),
                localStartDate,
                startDate,
                timeZone,
                localTime,
                localEndDate,
                endDate
        ).toMonthString()
    }

    fun formatDiscoveryEventDay(discoveryEvent: DiscoveryEvent): String {
        val timeZone = discoveryEvent.venues?.firstOrNull()?.timeZone
        val localStartDate = getDateTime(discoveryEvent.startDate, discoveryEvent.localStartDate)
        val localEndDate = getDateTime(discoveryEvent.endDate, discoveryEvent.localEndDate)
        val localTime = discoveryEvent.localStartTime
        val startDate = getDate(discoveryEvent.localStartDate)
        val endDate = getDate(discoveryEvent.localEndDate)

        return EventDateFormatter(
                dateType(discoveryEvent),
                localStartDate,
                startDate,
                timeZone,
                localTime,
                localEndDate,
                endDate
        ).toDayString()
    }

    fun formatDiscoveryEventDayTime(discoveryEvent: DiscoveryEvent, context: Context): String {
        val timeZone = discoveryEvent.venues?.firstOrNull()?.timeZone
        val localStartDate = getDateTime(discoveryEvent.startDate, discoveryEvent.localStartDate)
        val localEndDate = getDateTime(discoveryEvent.endDate, discoveryEvent.localEndDate)
        val localTime = discoveryEvent.localStartTime
        val startDate = getDate(discoveryEvent.localStartDate)
        val endDate = getDate(discoveryEvent.localEndDate)

        return EventDateFormatter(
                dateType(discoveryEvent),
                localStartDate,
                startDate,
                timeZone,
                localTime,
                localEndDate,
                endDate
        ).toDayTimeString(context)
    }

    /**
     * Only a value of exactly true selects START_DATE_WITH_TBA, and any other value gives
     * DEFAULT_DATE.
     */
    private fun dateType(discoveryEvent: DiscoveryEvent): DateType {
        return when (discoveryEvent.timeTBA) {
            true -> {
                DateType.START_DATE_WITH_TBA
            }
            else -> {
                DateType.DEFAULT_DATE
            }
        }
    }

    /**
     * Both strings are required, and a missing one returns null without logging.
     */
    private fun getDateTime(date: String?, localDate: String?): LocalDateTime? {
        if (date == null || localDate == null) return null
        var eventDateTime: LocalDateTime? = null
        try {
            // Only the wall-clock time of the parsed instant is kept and joined to the localDate
            // day, with no shift into the venue time zone. For example, an instant ending
            // T19:30:00Z contributes 19:30.
            val gmtEventDateTime: ZonedDateTime = ZonedDateTime.parse(date)
            val localDateTime: LocalDateTime = gmtEventDateTime.toLocalDateTime()
            val eventDate: LocalDate = LocalDate.parse(localDate, DateTimeFormatter.ISO_LOCAL_DATE)
            val eventTime: LocalTime = localDateTime.toLocalTime()
            eventDateTime = LocalDateTime.of(eventDate, eventTime)
        } catch (parsingException: Exception) {
            // Any parse failure leaves eventDateTime null, and that null is returned after
            // logging.
            Timber.e("DateTime parsing error: $parsingException")
        }
        Timber.i("Date getDate = $eventDateTime")
        return eventDateTime
    }

    private fun getDate(localDate: String?): LocalDate? {
        if (localDate == null) return null
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        var date: LocalDate? = null
        try {
            date = LocalDate.parse(localDate, formatter)
            date = LocalDate.parse(localDate, formatter)
        } catch (parsingException: Exception) {
            // A malformed string yields null, which formatDiscoveryEventDateTime treats like an
            // absent end date when deciding whether to show a range.
            Timber.e("Date parsing error: $parsingException")
        }
        return date
    }
}
