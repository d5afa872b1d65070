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
        fun fromJson(response: String?): TmxEventListResponseBody? {
            var result: TmxEventListResponseBody? = null
            // Null input also yields null.
            if (response != null) {
                try {
                    // Decoding uses the Json instance from the Koin container, so its
                    // configuration decides how unknown keys are handled.
                    val json: Json = TicketsSdkKoinContext.koin.get<Json>()
                    result = json.decodeFromString<TmxEventListResponseBody>(response)
                } catch (e: SerializationException) {
                    // Malformed JSON is logged and yields null instead of throwing.
                    TMLog.e(TAG, "Error parsing JSON", e);
                }
            }
            return result
        }
    }

    @Serializable
    data class HostOrder(
        @SerialName("order_id")
        var mOrderId: String? = null,
        @SerialName("display_order_id")
        var mDisplayOrderId: String? = null,
        @SerialName("legacy_order_id")
        var mLegacyOrderId: String? = null,
        @SerialName("encoded_order_id")
        var mEncodedOrderId: String? = null,
        @SerialName("order_status")
        var mOrderStatus: String? = null,
        @SerialName("order_number")
        var mOrderNumber: String? = null
    ) : java.io.Serializable {
        companion object {
            /**
             * Fixed serialVersionUID so Java-serialized HostOrder data stays readable after edits
             * to the class.
             */
            private const val serialVersionUID = -1212431247537371950L
        }
    }
}
