/*
 * Turns an event's start and end dates, time zone and local start time into display strings that
 * follow the device's locale and its day-first and 24-hour settings. Each public method builds a
 * DateTimeFormatter, either from a fixed pattern or from string resources picked by
 * getDeviceFormat, and hands it to formatDate. formatDate uses localStartTime to choose between a
 * zoned start and the plain startDate. Multi-day events go through formatRange instead, which
 * falls back to a single date when an end is missing or equals the start. Exceptions raised while
 * formatting are logged with Timber and turn into an empty string.
 */
package com.dranotix.android.shared

import android.content.Context
import com.dranotix.purchase.internal.util.DateTimeHelper
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import timber.log.Timber

data class EventDateFormatter(
    val dateType: DateType,
    val startDateTime: LocalDateTime?,
    val startDate: LocalDate?,
    val zoneIdString: String?,
    val localStartTime: String?,
    val endDateTime: LocalDateTime?,
    val endDate: LocalDate?
) {
    companion object {
        private const val SPACE = " "
        private const val DATE_RANGE_SEPARATOR = " - "
    }

    /**
     * Only non-MULTI_DAY types use the formatter built here, because formatRange reads its own
     * patterns. The pattern lookup and ofPattern run before the try, so only the formatting step
     * falls into the catch.
     */
    fun toString(context: Context): String {
        val dateFormat = getDeviceFormat(context, dateType)
        val formatter = DateTimeFormatter.ofPattern(dateFormat, Locale.getDefault())
        return try {
            if (dateType == DateType.MULTI_DAY) {
                formatRange(context)
            } else {
                formatDate(formatter)
            }
        } catch (e: Exception) {
            Timber.e(e.toString())
            ""
        }
    }

    fun toMonthString(): String {
        val formatter = DateTimeFormatter.ofPattern("MMM", Locale.getDefault())
        return try {
            formatDate(formatter)
        } catch (e: Exception) {
            Timber.e(e.toString())
            ""
        }
    }

    fun toDayString(): String {
        val formatter = DateTimeFormatter.ofPattern("dd", Locale.getDefault())
        return try {
            formatDate(formatter)
        } catch (e: Exception) {
            Timber.e(e.toString())
            ""
        }
    }

    fun toDayTimeString(context: Context): String {
        val deviceConfig = DateTimeHelper.getDeviceDateTimeConfig(context)
        val is24Hour = deviceConfig.second
        // START_DATE_WITH_TBA, or a missing local start time, shows only the weekday name.
        // Otherwise the time follows it: for 19:30, "EEEE HH:mm" ends in "19:30" and "EEEE h:mma"
        // ends in "7:30" plus the locale's AM/PM marker.
        val dateFormat = if (dateType == DateType.START_DATE_WITH_TBA || localStartTime.isNullOrEmpty()) {
            "EEEE"
        } else {
            if (is24Hour) "EEEE HH:mm" else "EEEE h:mma"
        }
        val formatter = DateTimeFormatter.ofPattern(dateFormat, Locale.getDefault())

        return try {
            formatDate(formatter)
        } catch (e: Exception) {
            Timber.e(e.toString())
            ""
        }
    }

    /**
     * A range is built only when startDate and endDate are both non-null and differ. If either is
     * null, or both are the same day, the event is formatted as one date with the DEFAULT_DATE
     * pattern.
     */
    private fun formatRange(context: Context): String {
        startDate?.let { startDate ->
            endDate?.let { endDate ->
                if (startDate != endDate) {
                    val deviceConfig = DateTimeHelper.getDeviceDateTimeConfig(context)
                    val isDayFirst = deviceConfig.first

                    val locale = Locale.getDefault()
                    // Drop the trailing bullet so the pattern holds only the date
                    val pattern = context.getString(
                        if (isDayFirst) R.string.coreapp_purchase_default_date_day_first
                        else R.string.coreapp_purchase_default_date_month_first
                    ).replace(" •$".toRegex(), "")
                    val startFormatter = DateTimeFormatter.ofPattern(pattern, locale)
                    // Only the end date carries the year, so a range reads as the start date, then
                    // " - ", then the end date followed by ", yyyy".
                    val endFormatter = DateTimeFormatter.ofPattern("$pattern, yyyy", locale)

                    val formattedStartDate = startDate.format(startFormatter)
                    val formattedEndDate = endDate.format(endFormatter)
                    return DateTimeHelper.formatToTitleCase(
                        formattedStartDate + DATE_RANGE_SEPARATOR + formattedEndDate
                    )
                }
            }
        }

        val singleDayFormat = getDeviceFormat(context, DateType.DEFAULT_DATE)
        val formatter = DateTimeFormatter.ofPattern(singleDayFormat, Locale.getDefault())
        return formatDate(formatter)
    }

    private fun formatDate(dateFormat: DateTimeFormatter): String {
        // With a local start time, the day comes from startDateTime rather than startDate, and
        // zoneIdString must be a valid zone id.
        val formattedDate = if (!localStartTime.isNullOrEmpty()) {
            // The date comes from startDateTime and the time from localStartTime. When
            // startDateTime is null, or the zone id is null or unknown, ZonedDateTime.of throws;
            // callers catch it and return "".
            val zonedDateTime =
                ZonedDateTime.of(startDateTime?.toLocalDate(), LocalTime.parse(localStartTime), ZoneId.of(zoneIdString))
            zonedDateTime.format(dateFormat)
        } else {
            // Without a local start time, zoneIdString and startDateTime are ignored, and a null
            // startDate yields "" before title-casing.
            startDate?.format(dateFormat) ?: ""
        }
        return DateTimeHelper.formatToTitleCase(formattedDate)
    }

    private fun getDeviceFormat(context: Context, type: DateType): String {
        val deviceConfig = DateTimeHelper.getDeviceDateTimeConfig(context)
        val isDayFirst = deviceConfig.first
        val is24Hour = deviceConfig.second

        // DEFAULT_DATE and MULTI_DAY join a date pattern and a time pattern with a single space.
        // TBA and timed-entry types each use one combined resource.
        return when(type) {
            DateType.START_DATE_WITH_TBA -> context.getString(
                if (isDayFirst) R.string.coreapp_purchase_start_date_with_tba_day_first
                else R.string.coreapp_purchase_start_date_with_tba_month_first
            )
            DateType.TIMED_ENTRY -> context.getString(
                if (isDayFirst) R.string.coreapp_timed_entry_format_day_first
                else R.string.coreapp_timed_entry_format_month_first
            )
            DateType.DEFAULT_DATE, DateType.MULTI_DAY -> {
                context.getString(
                    if (isDayFirst) R.string.coreapp_purchase_default_date_day_first
                    else R.string.coreapp_purchase_default_date_month_first
                ) + SPACE + context.getString(
                    if (is24Hour) R.string.coreapp_purchase_default_date_24_hr
                    else R.string.coreapp_purchase_default_date_12_hr
                )
            }
        }
    }
}
