package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class TmxEventListResponseBody(
    @SerialName("link") var mLink: Link? = null,
    @SerialName("events") var mEvents: List<TmEvent>? = null
) {


    @Serializable
    data class Attraction(
        @SerialName("name") var mName: String? = null,
        @SerialName("type") var mType: String? = null,
        @SerialName("id") var mId: String? = null,
        @SerialName("test") var mTest: Boolean = false,
        @SerialName("url") var mUrl: String? = null,
        @SerialName("locale") var mLocale: String? = null
    ) : java.io.Serializable {
        companion object {
            /**
             * Keep this value fixed. Changing it makes previously Java-serialized Attraction data
             * fail to deserialize.
             */
            private const val serialVersionUID = 2858584092871465741L
        }
    }

    @Serializable
    data class EventDate(
        @SerialName("isMultiDayEvent") var mIsMultiDayEvent: Boolean = false,
        @SerialName("dateTime") var mDateTime: String? = null,
        @SerialName("endDateTime") var mEndDateTime: String? = null,
        @SerialName("date") var mDate: String? = null,
        @SerialName("endDate") var mEndDate: String? = null,
        @SerialName("time") var mTime: String? = null,
        @SerialName("endTime") var mEndTime: String? = null,
        @SerialName("hasDateOverride") var mHasDateOverride: Boolean = false,
        @SerialName("hasTimeOverride") var mHasTimeOverride: Boolean = false,
        @SerialName("duration") var mDuration: Long = 0L,
        @SerialName("timeZone") var mTimeZone: String? = null,
        @SerialName("status") var mStatus: String? = null,
        @SerialName("dateTimeUTC") var mDateTimeUtc: String? = null,
        @SerialName("endDatetimeUTC") var mEndDatetimeUtc: String? = null,
        @SerialName("dateTimeOffset") var mDateTimeOffset: String? = null,
        @SerialName("endDateTimeOffset") var mEndDateTimeOffset: String? = null,
        @SerialName("isEndApproximate") var endApproximate: Boolean = false,
        @SerialName("dateOverrideText") var mDateOverrideText: String? = null,
        @SerialName("timeOverrideText") var mTimeOverrideText: String? = null,
        var mDisplayDateTime: String = "",
    ) : java.io.Serializable {
        companion object {
            /**
             * Keep this value fixed. Changing it makes previously Java-serialized EventDate data
             * fail to deserialize.
             */
            private const val serialVersionUID = -245707199660875485L
        }
    }

    companion object {
        private val TAG = TmxEventListResponseBody::class.java.simpleName

        /**
         * Returns null both for null input and for JSON that fails to decode, so callers cannot
         * tell the two apart. Null input returns before the Koin lookup runs.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            return try {
                response?.let {
                    // Uses the SDK's configured Json instance from its Koin context
                    val json = TicketsSdkKoinContext.koin.get<Json>()
                    json.decodeFromString(serializer(), response)
                }
            } catch (e: SerializationException) {
                TMLog.e(TAG, "Error parsing JSON", e)
                null
            }
        }
    }
}
