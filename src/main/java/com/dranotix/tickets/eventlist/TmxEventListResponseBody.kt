package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@Serializable
data class TmxEventListResponseBody(
    @SerialName("_links")
    var mLink: Link? = null,
    @SerialName("events")
    var mEvents: List<TmEvent>? = null
)
{
    companion object {
        private const val KEY_NAME = "name"
        const val MEMBER_ID_FOR_HOST = "*HOST*"
        const val MEMBER_ID_FOR_MFX = "*MICROFLEX*"
        private const val TAG = "TmxEventListResponseBody"
        /**
         * Returns null for a null response or on SerializationException; any other exception
         * reaches the caller.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            var responseBody: TmxEventListResponseBody? = null
            try {
                responseBody = response?.let {
                    // Decoding uses the Json instance registered in the Koin context, so its
                    // configuration governs parsing.
                    TicketsSdkKoinContext.getKoin().get<Json>().decodeFromString<TmxEventListResponseBody>(
                        it
                    )
                }
            } catch (e: SerializationException) {
                TMLog.e(TAG, "Error parsing JSON", e)
            }
            return responseBody
        }
    }

    /**
     * A missing or null "events" reads as an empty list, so callers need no null check.
     */
    val events: List<TmEvent>
        get() = mEvents ?: emptyList()
}
