/*
 * Formats Date values as uppercase English strings for seller screens, and parses timestamp
 * strings back into Date. convertStringToDateFormat turns a stored string into the Date that the
 * other methods accept. Each formatter builds a new SimpleDateFormat on every call, uppercases the
 * result with Locale.ROOT, and returns an empty string if anything throws. The parser prints the
 * stack trace and returns null instead.
 */
package com.dranotix.mobile.fansell.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FanSellerDateUtil {

    // The year is shown only for dates outside the current year
    fun convertDateToMonthAndDate(inputFormat: Date): String {
        return try {
            val date: Date? = inputFormat
            val calendar: Calendar = Calendar.getInstance()
            // The current year must be read before calendar.time is replaced with the input date.
            // After that the same Calendar gives the input's year, and the two years are compared.
            val year1 = calendar[Calendar.YEAR]
            calendar.time = date
            val year2 = calendar[Calendar.YEAR]
            val format = if (year1 == year2) {
                SimpleDateFormat("MMM d", Locale.ENGLISH)
            } else {
                SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
            }
            format.format(date).uppercase(Locale.ROOT)
        } catch (e: Exception) {
            ""
        }
    }

    fun convertDateToDayAndTime(inputFormat: Date): String {
        return try {
            val date: Date? = inputFormat
            // The pattern starts with a space and a bullet, so the output looks like " SAT • 8:30
            // PM". Callers append it to other text.
            val format = SimpleDateFormat(" EEE \u2022 h:mm a", Locale.ENGLISH)
            format.format(date).uppercase(Locale.ROOT)
        } catch (e: Exception) {
            ""
        }
    }

    fun convertDateToDateAndYear(inputFormat: Date): String {
        return try {
            val date: Date? = inputFormat
            val format = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
            format.format(date).uppercase(Locale.ROOT)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The pattern has no zone, so the text is read in the device's default time zone.
     * parse(String) ignores any text after the seconds, such as fractional seconds or a zone
     * suffix.
     */
    fun convertStringToDateFormat(eventDate: String): Date? {
        return try {
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.ENGLISH
            ).parse(eventDate)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun convertDateToDayAndTimeActiveListing(inputFormat: Date): String {
        return try {
            val date: Date? = inputFormat
            // This is the same as convertDateToDayAndTime but with an extra leading bullet, giving
            // " • SAT • 8:30 PM".
            val format = SimpleDateFormat(" \u2022 EEE \u2022 h:mm a", Locale.ENGLISH)
            format.format(date).uppercase(Locale.ROOT)
        } catch (e: Exception) {
            ""
        }
    }


}
