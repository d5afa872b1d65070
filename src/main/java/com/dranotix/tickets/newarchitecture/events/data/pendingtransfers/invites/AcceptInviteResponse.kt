/*
 * Holds the polling key and polling rate returned when a pending invite is accepted. It is parsed
 * from a JSON string using the Json instance taken from the Koin context.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Fields absent from the JSON keep their defaults: pollingKey null and pollingRate 5000.
 */
@Serializable
data class AcceptInviteResponse(

    @SerialName("polling_key")
    val pollingKey: String? = null,

    @SerialName("polling_rate")
    var pollingRate: Long = 5000,
) {

    companion object {
        private const val TAG = "AcceptInviteResponse"

        /**
         * Returns null for null input, or when decoding throws SerializationException after
         * logging it; exceptions of other types are not caught here.
         */
        fun fromJson(response: String?): AcceptInviteResponse? {
            return if (response != null) {
                try {
                    val json: Json =
                        TicketsSdkKoinContext.koin.get()
                    json.decodeFromString(response)
                } catch (e: SerializationException) {
                    TMLog.e(TAG, "Error parsing JSON", e)
                    null
                }
            } else {
                null
            }
        }
    }
}
