package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.Json

@Serializable
class TmxEventListResponseBody {

    companion object {

        /**
         * Returns null when the response is null or fails to parse.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            var retVal: TmxEventListResponseBody? = null

            if (response != null) {
                try {
                    // The Json comes from Koin, so that shared configuration sets decoding rules.
                    val json: Json = TicketsSdkKoinContext.getKoin().get()
                    // Only SerializationException is caught and logged; other exceptions reach the
                    // caller.
                    retVal = json.decodeFromString(serializer(), response)
                } catch (e: SerializationException) {
                    TMLog.e(TAG, "Error parsing JSON", e)
                }
            }
            return retVal
        }

    }

    @Serializable
    data class HealthCheck(
        @SerialName("provider")
        var mProvider: String? = null,
        @SerialName("small_icon")
        var mSmallIcon: String? = null,
        @SerialName("large_icon")
        var mLargeIcon: String? = null,
        @SerialName("summary")
        var mSummary: String? = null,
        @SerialName("description")
        var mDescription: String? = null,
        @SerialName("learn_more_url")
        var mLearnMoreUrl: String? = null
    ) : java.io.Serializable {
        companion object {
            /**
             * Pinned so Java-serialized HealthCheck objects stay readable after compatible changes
             * to the class.
             */
            private const val serialVersionUID = -6747792536955735844L
        }
    }

}
