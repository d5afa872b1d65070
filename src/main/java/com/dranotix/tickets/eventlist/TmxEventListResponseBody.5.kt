package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class TmxEventListResponseBody(
    var mLink: Link? = null,
    var mEvents: List<TmEvent>? = null
) {

    companion object {
        // Returns null for a missing response or one that cannot be parsed.
        fun fromJson(response: String?): TmxEventListResponseBody? {
            var listResponseBody: TmxEventListResponseBody? = null
            try {
                response?.let {
                    // The Json instance comes from the SDK's Koin graph, so its decoding settings
                    // apply here.
                    val json = TicketsSdkKoinContext.koin.get<Json>()
                    listResponseBody = json.decodeFromString(TmxEventListResponseBody.serializer(), it)
                }
            } catch (e: SerializationException) {
                // A parse failure is logged and null is returned.
                TMLog.e(TAG, "Error parsing JSON", e)
            }
            return listResponseBody
        }

        private val TAG = TmxEventListResponseBody::class.java.simpleName
    }

    @Serializable
    data class EventImage(
        @SerialName("height") var mHeight: Int = 0,
        @SerialName("width") var mWidth: Int = 0,
        @SerialName("image_id") var mImageId: String? = null,
        @SerialName("name") var mName: String? = null,
        @SerialName("url") var eventImageUrl: String? = null
    ) : java.io.Serializable {
        companion object {
            /**
             * A fixed UID keeps Java-serialized EventImage data readable after recompiling, while
             * the fields stay compatible.
             */
            private const val serialVersionUID = -979121791607105819L
        }
    }

}
