package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class TmxEventListResponseBody(
    @SerialName("_links")
    var mLink : Link? = null,

    var mEvents : List<TmEvent>? = null
) {

    companion object {
        private val TAG = TmxEventListResponseBody::class.java.simpleName

        fun fromJson(response: String?) : TmxEventListResponseBody? {
            if (response == null) {
                return null
            }
            // Only SerializationException becomes null; other exceptions, including a failed Koin
            // lookup, reach the caller.
            return try {
                // Decoding rules such as unknown-key handling come from the shared Koin Json
                // configuration.
                val json : Json = TicketsSdkKoinContext.koin.get()
                json.decodeFromString<TmxEventListResponseBody>(response)
            } catch (e: SerializationException) {
                TMLog.e(TAG, "Error parsing JSON", e)
                null
            }
        }
    }

    @Serializable
    data class Link(
        @SerialName("self")
        var mSelf : Self? = null
    ) : java.io.Serializable {
        companion object {
            /**
             * Changing this value stops previously Java-serialized Link objects from
             * deserializing.
             */
            private const val serialVersionUID: Long = 4649478984772160062L
        }

        override fun toString() = "Link(mSelf=$mSelf)"

        @Serializable
        data class Self(
            @SerialName("href")
            var mHref : String? = null
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID: Long = -575035992026386585L
            }

            override fun toString() = "Self(mHref=$mHref)"
        }
    }

}
