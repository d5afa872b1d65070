package com.dranotix.mobile.android.library.tracking.googleanalytics.util

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import timber.log.Timber

/**
 * Util Class to aid in transforming payload data.
 */
object UalTrackerUtils {

    /**
     * Parses the event date and time from the payload.
     * Returns null if either is missing or the format is invalid.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getLocalDateTime(payload: Map<String, Any?>, locale: Locale = Locale.getDefault()): LocalDateTime? {
        // The pattern uses a 12-hour clock with an AM/PM marker. The marker text depends on the
        // locale, so a mismatched locale fails to parse.
        val dateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", locale)
        return try {
            // A missing or null value returns null without logging.
            val date = payload["digitalData.page.attributes.eventDate"] ?: return null
            val time = payload["digitalData.page.attributes.eventTime"] ?: return null
            // Non-String values are joined by toString. Parse failures are caught below.
            LocalDateTime.parse("$date $time", dateTimeFormatter)
        } catch (e: Exception) {
            Timber.e(e, "Invalid date format in payload")
            null
        }
    }
}
