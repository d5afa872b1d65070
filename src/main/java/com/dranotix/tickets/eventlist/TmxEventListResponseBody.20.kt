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
        // Returns null when the response is missing or cannot be parsed.
        fun fromJson(response: String?): TmxEventListResponseBody? {
            var eventListResponseBody: TmxEventListResponseBody? = null
            if (response != null) {
                try {
                    // The Json instance comes from Koin, so settings such as unknown-key handling
                    // depend on how it is registered there.
                    eventListResponseBody = TicketsSdkKoinContext.getKoin().get<Json>()
                        .decodeFromString<TmxEventListResponseBody>(response)
                } catch (e: SerializationException) {
                    TMLog.e(TAG, "Error parsing JSON", e)
                }
            }
            return eventListResponseBody
        }
    }

    @Serializable
    data class Venue(
            var venueName: String? = null,
            var mTimeZone: String? = null,
            var venueId: String? = null,
            var address: Address? = null,
            var geoLocation: GeoLocation? = null
    ) : java.io.Serializable {

        @Serializable
        data class GeoLocation(
                @SerialName("altitude")
                var mAltitude: String? = null,
                @SerialName("latitude")
                var latitude: Float? = null,
                @SerialName("longitude")
                var longitude: Float? = null
        ) : java.io.Serializable {
            companion object {
                /**
                 * Pinned so that previously serialized GeoLocation data still deserializes after
                 * the class changes.
                 */
                private const val serialVersionUID = -4588117563481339159L
            }
        }
    }
}
