package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class TmxEventListResponseBody {

    fun setPersonalizedEvents(events: MutableList<TmEvent>?) {
        this.personalizedEvents = events
    }

    fun isDynamicTmService(): Boolean {
        // True only when page, events and personalizedEvents are all present; a response missing
        // any one of them counts as not dynamic.
        return page != null && events != null && personalizedEvents != null
    }

    @Serializable
    class TmEvent : java.io.Serializable

    @Serializable
    data class Venue(
        @SerialName("name")
        var venueName: String? = null,
        @SerialName("timezone")
        var mTimeZone: String? = null,
        @SerialName("venue_id")
        var venueId: String? = null,
        var address: Address? = null,
        @SerialName("geolocation")
        var geoLocation: GeoLocation? = null
    ) : java.io.Serializable {
        // City, region and country joined by spaces; empty when there is no address
        val venueAddress: String = address?.let {
            listOf(it.mCity, it.mRegion, it.country).joinToString(" ")
        } ?: ""

        companion object {
            /**
             * Fixed so Java-serialized Venue instances stay readable after class changes.
             */
            private const val serialVersionUID = -6935666851194643643L
        }
    }

    companion object {
        /**
         * Returns null for null input, and also when decoding throws SerializationException, which
         * is logged rather than rethrown.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            var responseBody: TmxEventListResponseBody? = null
            if (response != null) {
                try {
                    // Decodes with the Json instance registered in the SDK's Koin root scope.
                    val json: Json = TicketsSdkKoinContext.koin.scopeRegistry.rootScope.get()
                    responseBody = json.decodeFromString(response)
                } catch (e: SerializationException) {
                    TMLog.e(TAG, "Error parsing JSON", e)
                }
            }
            return responseBody
        }
    }
}
