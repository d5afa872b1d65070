package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class TmxEventListResponseBody {

    companion object {

        /**
         * Null input yields null without touching the decoder. Only SerializationException is
         * caught and logged; any other exception from decoding reaches the caller. Decoding
         * options come from the Json instance registered in Koin.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            return if (response == null) {
                null
            } else {
                try {
                    TicketsSdkKoinContext.koin.get<Json>().decodeFromString<TmxEventListResponseBody>(response)
                } catch (e: SerializationException) {
                    TMLog.e(TAG, "Error parsing JSON", e)
                    null
                }
            }
        }
    }

    @Suppress("unused")
    @Serializable
    data class ExternalLink(var name: String?, var url: String, private val type: String, var imageUrl: String?): java.io.Serializable {

        enum class ExternalType {
            WEB,
            ANDROID,
        }

        val externalType: ExternalType

        init {
            // Only the exact lowercase "android" gives ANDROID; any other value, including
            // "ANDROID" or an empty string, falls back to WEB.
            externalType = if (this.type == "android") {
                ExternalType.ANDROID
            } else {
                ExternalType.WEB
            }
        }

        /**
         * Compares the four constructor fields; externalType is left out because it is derived
         * from type.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExternalLink) return false

            val that = other as ExternalLink?

            if (this.name != null) {
                if (this.name != that!!.name) return false
            } else {
                if (that!!.name != null) return false
            }

            if (this.url != that.url) return false

            if (this.type != that.type) return false

            if (this.imageUrl != null) {
                return this.imageUrl == that.imageUrl
            } else {
                return that.imageUrl == null
            }
        }

        /**
         * Uses the same fields as equals, with null counting as 0, so equal links hash alike.
         */
        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + url.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ExternalLink(" +
                "name=" + name +
                ", url=" + url +
                ", type=" + type +
                ", imageUrl=" + imageUrl +
                ")"
        }

        companion object {
            /**
             * Serial UID used for serialization.
             */
            private const val serialVersionUID = 8874276969158511825L
        }
    }
}
