package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * With no SerialName on these properties, the JSON keys must be exactly mLink and mEvents.
 */
@Serializable
data class TmxEventListResponseBody(
    val mLink: Link?,
    val mEvents: List<TmEvent>?
) {

    companion object {
        private val TAG: String = this::class.java.simpleName

        // Returns null when the response is missing or cannot be parsed.
        fun fromJson(response: String?): TmxEventListResponseBody? {
            var body: TmxEventListResponseBody? = null
            try {
                response?.let {
                    // The Json instance and its decoding options come from the Koin graph, and it
                    // is fetched only when a response is present.
                    val json: Json = TicketsSdkKoinContext.getKoin().get()
                    body = json.decodeFromString<TmxEventListResponseBody>(response)
                }
            } catch (e: SerializationException) {
                TMLog.e(TAG, "Error parsing JSON", e)
            }
            return body
        }
    }

    @Serializable
    data class PromoterBranding(
        @SerialName("branded_logo_url_1") var brandedUrl1: String? = null,
        @SerialName("branded_logo_url_2") var brandedUrl2: String? = null,
        @SerialName("branded_logo_url_3") var brandedUrl3: String? = null,
        var color: String? = null
    ) : java.io.Serializable {
        companion object {
            /**
             * Changing this value makes previously serialized instances unreadable.
             */
            private const val serialVersionUID = -1927143484523526147L
        }
    }

    @Serializable
    data class RedirectResponse(
        @SerialName("type")
        val type: String?,
        @SerialName("app_name")
        val appName: String?,
        @SerialName("app_redirect_url")
        val appRedirectUrl: String?
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = 7523498765432109876L
        }
    }
}
