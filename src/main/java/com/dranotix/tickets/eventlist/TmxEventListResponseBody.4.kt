package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class TmxEventListResponseBody {

    companion object {

        /**
         * Parses [response] with the shared [Json] instance; returns null when the
         * response is null or cannot be parsed.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            var eventResponse: TmxEventListResponseBody? = null
            // A null response returns null without touching Koin.
            if (response != null) {
                try {
                    // The Json instance is resolved from the Koin container on every call, so
                    // decoding options such as handling of unknown keys come from that instance.
                    val json: Json = TicketsSdkKoinContext.getKoin().get()
                    eventResponse = json.decodeFromString(serializer(), response)
                } catch (e: SerializationException) {
                    TMLog.e(TAG, "Error parsing JSON", e)
                }
            }
            return eventResponse
        }
    }

    @Serializable
    class EventDate : java.io.Serializable {
        @SerialName("multi_day")
        private var mIsMultiDayEvent: Boolean = false
        @SerialName("datetime")
        private var mDateTime: String? = null
        @SerialName("endDatetime")
        private var mEndDateTime: String? = null
        @SerialName("date")
        private var mDate: String? = null
        @SerialName("endDate")
        private var mEndDate: String? = null
        @SerialName("time")
        private var mTime: String? = null
        @SerialName("endTime")
        private var mEndTime: String? = null
        @SerialName("has_date_override")
        private var mHasDateOverride: Boolean = false
        @SerialName("has_time_override")
        private var mHasTimeOverride: Boolean = false
        @SerialName("duration")
        private var mDuration: Long = 0
        @SerialName("timezone")
        private var mTimeZone: String? = null
        @SerialName("status")
        private var mStatus: String? = null
        @SerialName("datetime_utc")
        private var mDateTimeUtc: String? = null
        @SerialName("endDatetime_utc")
        private var mEndDatetimeUtc: String? = null
        @SerialName("datetime_offset")
        private var mDateTimeOffset: String? = null
        @SerialName("endDatetime_offset")
        private var mEndDateTimeOffset: String? = null
        @SerialName("endApproximate")
        private var endApproximate: Boolean = false
        @SerialName("date_override_text")
        private var mDateOverrideText: String? = null
        @SerialName("time_override_text")
        private var mTimeOverrideText: String? = null
        @SerialName("display_datetime")
        private var mDisplayDateTime: String? = null

        /**
         * Every field is listed here, so a new field must be added to keep this output complete.
         */
        override fun toString(): String {
            return "EventDate(mIsMultiDayEvent=" + mIsMultiDayEvent + ", mDateTime=" + mDateTime + ", mEndDateTime=" +
                mEndDateTime + ", mDate=" + mDate + ", mEndDate=" + mEndDate + ", mTime=" + mTime + ", mEndTime=" +
                mEndTime + ", mHasDateOverride=" + mHasDateOverride + ", mHasTimeOverride=" + mHasTimeOverride +
                ", mDuration=" + mDuration + ", mTimeZone=" + mTimeZone + ", mStatus=" + mStatus +
                ", mDateTimeUtc=" + mDateTimeUtc + ", mEndDatetimeUtc=" + mEndDatetimeUtc + ", mDateTimeOffset=" +
                mDateTimeOffset + ", mEndDateTimeOffset=" + mEndDateTimeOffset + ", endApproximate=" +
                endApproximate + ", mDateOverrideText=" + mDateOverrideText + ", mTimeOverrideText=" +
                mTimeOverrideText + ", mDisplayDateTime=" + mDisplayDateTime + ")"
        }
    }
}
