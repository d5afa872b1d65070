/*
 * Builds a localized subtitle from an event's date fields and joins it with the venue name when
 * one is present. toString gets a pattern for the date type and device settings from
 * getDeviceFormat. It then sends multi-day events to formatRange and all other types to
 * formatDate. formatRange falls back to formatDate when the range is missing or covers a single
 * day. DateTimeHelper title-cases the formatted dates, and any formatting error is logged and
 * replaced by the bare venue name or an empty string.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import android.content.Context
import com.dranotix.purchase.internal.util.DateTimeHelper
import com.dranotix.retail.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import timber.log.Timber

/**
 * zoneIdString must be a valid zone id whenever formatDate runs, because ZoneId.of is called on it
 * first; endDate is read only by formatRange.
 */
internal data class SubtitleDate(
    val dateType: DateType,
    val startDateTime: LocalDateTime?,
    val startDate: LocalDate?,
    val zoneIdString: String?,
    val venueName: String?,
    val localStartTime: String?,
    val endDateTime: LocalDateTime?,
    val endDate: LocalDate?) {

    companion object {
        private const val DATE_RANGE_SEPARATOR = " - "
        private const val SPACE = " "
    }

    /**
     * The formatter is built outside both try blocks, so a bad pattern from getDeviceFormat
     * reaches the caller instead of triggering the fallback. For MULTI_DAY the formatter goes
     * unused, since formatRange builds its own.
     */
    fun toString(context: Context): String {
        val dateFormat = DateTimeFormatter.ofPattern(
            getDeviceFormat(context, dateType), Locale.getDefault()
        )

        // The return inside let exits toString itself, so the code below runs only when venueName
        // is null.
        venueName?.let { venue ->
            return try {
                val date = if (dateType == DateType.MULTI_DAY) formatRange(context) else formatDate(dateFormat)
                context.getString(R.string.tm_purchase_subtitle, date, venue)
            } catch (e: Exception) {
                Timber.e(e.toString())
                // On a formatting failure only the venue name is shown
                venue
            }
        }

        return try {
            if (dateType == DateType.MULTI_DAY) formatRange(context) else formatDate(dateFormat)
        } catch (e: Exception) {
            Timber.e(e.toString())
            ""
        }
    }

    /**
     * Produces the start date without a year, then " - ", then the end date with ", yyyy"
     * appended, so only the end shows the year and no time appears.
     */
    private fun formatRange(context: Context): String {
        val finalStartDate = startDate
        val finalEndDate = endDate

        // Without a valid range, fall back to the simple default format.
        if (finalStartDate == null || finalEndDate == null || finalStartDate == finalEndDate) {
            val dateFormat = DateTimeFormatter.ofPattern(
                getDeviceFormat(context, DateType.DEFAULT_DATE),
                Locale.getDefault()
            )
            // This path shows only the start, taken from startDate or from startDateTime plus
            // localStartTime; endDate is ignored.
            return formatDate(dateFormat)
        }

        // --- Custom Logic for Range Formatting ---
        val (isDayFirstFormat, _) = DateTimeHelper.getDeviceDateTimeConfig(context)
        val locale = Locale.getDefault()

        // 1. Get the base pattern without the time part and remove the bullet separator.
        val baseDatePatternRes = if (isDayFirstFormat) {
            R.string.tm_purchase_default_date_day_first
        } else {
            R.string.tm_purchase_default_date_month_first
        }
        // The $ anchor removes the bullet only when it ends the pattern; a pattern without one is
        // used unchanged.
        val baseDatePattern = context.getString(baseDatePatternRes).replace(Regex(" •$"), "")

        // 2. Create two separate formatters.
        val startFormatter = DateTimeFormatter.ofPattern(baseDatePattern, locale)
        val endFormatter = DateTimeFormatter.ofPattern("$baseDatePattern, yyyy", locale)

        // 3. Format each date part, using the final variables.
        val startDateString = finalStartDate.format(startFormatter)
        val endDateString = finalEndDate.format(endFormatter)

        // 4. Combine them and convert to Title Case.
        val dateRange = "$startDateString - $endDateString"
        return DateTimeHelper.formatToTitleCase(dateRange)
    }

    private fun formatDate(dateFormat: DateTimeFormatter): String {
        // The zone is resolved before branching, so a null or unknown zone id throws even when
        // only startDate is formatted.
        val zoneId = ZoneId.of(zoneIdString)
        val dateString: String?
        if (localStartTime.isNullOrEmpty()) {
            dateString = startDate?.format(dateFormat) ?: ""
        } else {
            val startTimeLocation: LocalDateTime? = startDateTime
            // Uses only the date from startDateTime and the clock time from localStartTime, which
            // is parsed as ISO local time such as 19:30, and places both in the event zone.
            // startDateTime must be non-null here.
            val startTime = ZonedDateTime
                .of(startTimeLocation?.toLocalDate(), LocalTime.parse(localStartTime), zoneId)
            dateString = startTime.format(dateFormat)
        }
        return DateTimeHelper.formatToTitleCase(dateString!!)
    }

    /**
     * START_DATE_WITH_TBA and TIMED_ENTRY vary only by day order. DEFAULT_DATE and MULTI_DAY join
     * the date resource and a 12- or 24-hour time resource with a space.
     */
    private fun getDeviceFormat(context: Context, type: DateType): String {
        val (isDayFirstFormat, is24HourFormat) = DateTimeHelper.getDeviceDateTimeConfig(context)

        return when (type) {
            DateType.START_DATE_WITH_TBA -> {
                if (isDayFirstFormat) context.getString(R.string.tm_purchase_start_date_with_tba_day_first)
                else context.getString(R.string.tm_purchase_start_date_with_tba_month_first)
            }
            DateType.TIMED_ENTRY -> {
                if (isDayFirstFormat) context.getString(R.string.tm_timed_entry_format_day_first)
                else context.getString(R.string.tm_timed_entry_format_month_first)
            }
            DateType.DEFAULT_DATE, DateType.MULTI_DAY -> {
                val datePattern = if (isDayFirstFormat) {
                    context.getString(R.string.tm_purchase_default_date_day_first)
                } else {
                    context.getString(R.string.tm_purchase_default_date_month_first)
                }
                val timePattern = if (is24HourFormat) {
                    context.getString(R.string.tm_purchase_default_date_24_hr)
                } else {
                    context.getString(R.string.tm_purchase_default_date_12_hr)
                }
                // Combine date and time patterns with a space
                "$datePattern$SPACE$timePattern"
            }
        }
    }
}
