package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
class TmxEventListResponseBody {
    companion object {

        /**+
         * Constructs this object from a JSON String.
         *
         * @param response : json string to parse
         * @return new TmxEventListResponseBody instance
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            // Stays null when the response is null or parsing fails, so callers get null instead
            // of an exception. Only SerializationException is caught; others propagate.
            var outputObject: TmxEventListResponseBody? = null
            if (response != null) {
                try {
                    // The Json instance comes from the SDK's Koin container, so its decoding
                    // settings, such as unknown-key handling, apply here.
                    val json : Json = TicketsSdkKoinContext.koin.get()
                    outputObject = json.decodeFromString<TmxEventListResponseBody>(response)
                } catch (e: SerializationException) {
                    TMLog.e(TAG, "Error parsing JSON", e)
                }
            }
            return outputObject
        }
    }

    @Serializable
    class Venue : java.io.Serializable {

        private var address: Address? = null

        @Serializable
        data class Address(

                @SerialName("city")
                var mCity: String? = null,

                @SerialName("country")
                var country: String? = null,

                @SerialName("region")
                var mRegion: String? = null,

                @SerialName("line1")
                var line1: String? = null,

                @SerialName("postal_code")
                var postalCode: String? = null

        ) : java.io.Serializable {
            companion object {
                /**
                 * Fixed so Java-serialized Address data still deserializes after the class
                 * changes.
                 */
                private const val serialVersionUID = -3721001572645449613L
            }
        }
    }
}
