/*
 * Turns a DiscoveryEvent into subtitle data for the ticket screen and publishes it through three
 * LiveData streams. setSubtitle(event) picks one case: a placeholder string resource with the
 * venue name, or a SubtitleDate tagged with a DateType. setSubtitle(title) sends raw text on its
 * own stream. Values go out through postValue, so callers may run off the main thread, and
 * observers receive the values later.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.android.shared.hasMultipleDatesAndTimes
import com.dranotix.android.shared.isStartDateMissing
import com.dranotix.android.shared.isTimedEntry
import com.dranotix.purchase.internal.ui.ticket.entity.DateType
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleVenue
import com.dranotix.retail.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

internal class SubtitleDateFormatterImpl : SubtitleDateFormatter {

    private val subtitleTextMutableLiveData = MutableLiveData<SubtitleVenue>()
    private val subtitleDirectTextMutableLiveData = MutableLiveData<String>()
    private val subtitleDateMutableLiveData = MutableLiveData<SubtitleDate>()

    override fun getSubtitleTextLiveDate(): LiveData<SubtitleVenue> {
        return subtitleTextMutableLiveData
    }

    override fun getSubtitleDirectTextLiveData(): LiveData<String> {
        return subtitleDirectTextMutableLiveData
    }

    override fun getSubtitleDateLiveData(): LiveData<SubtitleDate> {
        return subtitleDateMutableLiveData
    }

    override fun setSubtitle(discoveryEvent: DiscoveryEvent) {
        // Only the first venue supplies the time zone and the name; an empty or null venue list
        // gives null for both.
        val timeZone = discoveryEvent.venues?.getOrNull(0)?.timeZone

        // Needs both the UTC start and the local start date; if either is missing or fails to
        // parse, dateTime is null.
        val dateTime = getDateTime(discoveryEvent.startDate, discoveryEvent.localStartDate)

        val endDateTime = getDateTime(discoveryEvent.endDate, discoveryEvent.localEndDate)

        val localStartTime = discoveryEvent.localStartTime


        val date = getDate(discoveryEvent.localStartDate)

        val localEndDate = discoveryEvent.localEndDate

        val endDate = getDate(localEndDate)

        // Multi-day needs a local end date that parses and whose text differs from the local start
        // date. An end equal to the start, or one that fails to parse, falls through to the later
        // cases.
        val isMultiDay = localEndDate != null && localEndDate != discoveryEvent.localStartDate && endDate != null

        // Each check returns early, so a missing start date wins over multiple dates, which wins
        // over multi-day and then timed entry.
        if (discoveryEvent.isStartDateMissing){
            // These two cases post to the venue stream only, so observers of the date stream keep
            // their previous value.
            subtitleTextMutableLiveData.postValue(SubtitleVenue(R.string.tm_purchase_date_tba, discoveryEvent.venues?.getOrNull(0)?.name))
            return
        }

        if (discoveryEvent.hasMultipleDatesAndTimes()){
            subtitleTextMutableLiveData.postValue(SubtitleVenue(R.string.tm_purchase_multiple_dates, discoveryEvent.venues?.getOrNull(0)?.name))
            return
        }

        if (isMultiDay){
            val subtitleDate = SubtitleDate(
                dateType = DateType.MULTI_DAY,
                startDateTime = dateTime,
                startDate = date,
                zoneIdString = timeZone,
                venueName = discoveryEvent.venues?.getOrNull(0)?.name,
                localStartTime = localStartTime,
                endDateTime = endDateTime,
                endDate = endDate
            )
            subtitleDateMutableLiveData.postValue(subtitleDate)
            return
        }

        // Reached only for events that are not multi-day, so a multi-day timed entry is tagged
        // MULTI_DAY.
        if (discoveryEvent.isTimedEntry){
            val subtitleDate = SubtitleDate(
                dateType = DateType.TIMED_ENTRY,
                startDateTime = dateTime,
                startDate = date,
                zoneIdString = timeZone,
                venueName = discoveryEvent.venues?.getOrNull(0)?.name,
                localStartTime = localStartTime,
                endDateTime = endDateTime,
                endDate = endDate
            )
            subtitleDateMutableLiveData.postValue(subtitleDate)
            return
        }

        val subtitleDate = SubtitleDate(
            dateType = dateType(discoveryEvent),
            startDateTime = dateTime,
            startDate = date,
            zoneIdString = timeZone,
            venueName = discoveryEvent.venues?.getOrNull(0)?.name,
            localStartTime = localStartTime,
            endDateTime = endDateTime,
            endDate = endDate
        )
        subtitleDateMutableLiveData.postValue(subtitleDate)
    }

    /**
     * timeTBA is nullable, so only an explicit true selects START_DATE_WITH_TBA; null or false
     * gives DEFAULT_DATE.
     */
    private fun dateType(discoveryEvent: DiscoveryEvent) =
        if (discoveryEvent.timeTBA == true) DateType.START_DATE_WITH_TBA else DateType.DEFAULT_DATE

    /**
     * Skips event formatting and posts the given text unchanged on its own stream.
     */
    override fun setSubtitle(title: String) {
        subtitleDirectTextMutableLiveData.postValue(title)
    }

    /**
     * Takes the calendar day from localDate and the time of day from date, read in date's own
     * offset. For example, a date ending in 19:30Z gives 19:30 on localDate's day. A parse failure
     * is logged and gives null.
     */
    private fun getDateTime(date: String?, localDate: String?): LocalDateTime? {
        var dateTime: LocalDateTime? = null
        if (date != null && localDate != null) {
            try {
                val utcDateTime = ZonedDateTime.parse(date)
                val localDateTime = utcDateTime.toLocalDateTime()
                dateTime = LocalDateTime.of(LocalDate.parse(localDate, DateTimeFormatter.ISO_LOCAL_DATE),localDateTime.toLocalTime())
            }
            catch (E: Exception) {
                Timber.e("DateTime parsing error: $E")
            }
            Timber.i("Date getDate = $dateTime")
        }
        return dateTime
    }

    /**
     * Returns null for a null input or for text that does not match yyyy-MM-dd; errors are logged,
     * not thrown.
     */
    private fun getDate(localDate: String?): LocalDate?{
        var date :LocalDate? = null
        if (localDate == null) return date
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        try {
            date =  LocalDate.parse(localDate, formatter)
            LocalDate.parse(localDate, formatter)
        }catch (e: Exception){
            Timber.e("Date parsing error: $e")
        }
        return date
    }
}
