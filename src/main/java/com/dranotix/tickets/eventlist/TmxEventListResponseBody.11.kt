package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
class TmxEventListResponseBody {

    /**
     * Java Serializable lets the event travel in a Bundle or Intent. Every nested type it holds
     * must also be serializable, or writing it fails at runtime.
     */
    @Serializable
    class TmEvent : java.io.Serializable {
        companion object {
            /**
             * Keep this constant fixed. Java serialization checks it, and changing it makes
             * previously serialized TmEvent instances fail to read back with
             * InvalidClassException.
             */
            private const val serialVersionUID = -5736783115358512884L
        }

        @SerialName("globalOrderId")
        private var mGlobalEventId: String? = null

        @SerialName("orderId")
        private var mHostEventId: String? = null

        @SerialName("deviceBindingId")
        private val deviceBindingId: String? = null

        @SerialName("tapEventId")
        private var tapEventId: String? = null

        @SerialName("eventUrl")
        private val eventUrl: String? = null

        @SerialName("eventCode")
        private var mArchticsEventCode: String? = null

        @SerialName("description")
        private var mDescription: String? = null

        /**
         * The JSON key decides what each field holds, not the property name: "eventTypeName" fills
         * mEventCode and "eventType" fills mEventTypeName. Go by the key when reading these
         * values.
         */
        @SerialName("eventTypeName")
        private var mEventCode: String? = null

        @SerialName("eventType")
        private var mEventTypeName: String? = null

        @SerialName("eventName")
        private var mName: String? = null

        @SerialName("orderIds")
        private var mHostOrderIds: List<String>? = null

        @SerialName("orderDetails")
        private var mHostOrders: List<HostOrder>? = null

        /**
         * A key missing from the JSON leaves the default here, so absent counts read as 0, flags
         * as false and objects as null.
         */
        @SerialName("pastEvent")
        private val mPastEvent = false

        @SerialName("orderModel")
        private var mHostOrderModel: String? = null

        @SerialName("large")
        private var mLarge: String? = null

        @SerialName("links")
        private var mLink: Link? = null

        @SerialName("eventDate")
        private var mEventDate: EventDate? = null

        @SerialName("eventImage")
        private var mEventImage: EventImage? = null

        @SerialName("externalLinks")
        private var externalLink: ExternalLink? = null

        @SerialName("venue")
        private var mVenue: Venue? = null

        @SerialName("attractions")
        private var mAttraction: Attraction? = null

        @SerialName("status")
        private var mEventStatus: String? = null

        @SerialName("isThirdPartyResale")
        private var mThirdPartyResale = false

        @SerialName("F2FExchangeEnabled")
        private var mF2FExchangeEnabled = false

        @SerialName("seriesMaster")
        private var seriesMaster = false

        @SerialName("seriesChild")
        private var seriesChild = false

        @SerialName("ticketCount")
        private val mTicketCount = 0

        @SerialName("sentCount")
        private var mTransferCount = 0

        @SerialName("soldCount")
        private var mResaleSoldCount = 0

        @SerialName("completeCount")
        private var mTransferCompleteCount = 0

        @SerialName("forSaleCount")
        private var mTransferSentCount = 0

        @SerialName("resaleCount")
        private var mResaleCount = 0

        @SerialName("timestamp")
        private var lastUpdate: Long = 0L

        @SerialName("xfers")
        private var canBeTransfered: String? = null

        @SerialName("streamingEvent")
        private var streamingEvent = false

        @SerialName("promoterBrand")
        private var mPromoterBranding: PromoterBranding? = null

        @SerialName("tapMyOrdersHealthCheck")
        private var mHealthCheck: HealthCheck? = null

        @SerialName("ticketManagement")
        private var ticketManagement: TicketManagement? = null

        @SerialName("isSportXREvent")
        private var isSportXREvent = false

        @SerialName("hostChangeStatus")
        private var mChangeStatus: String? = null

        @SerialName("archticsEventId")
        private val archticsEventId: String? = null

        @SerialName("accentColor")
        private var mColor: String? = null

        @SerialName("id")
        private var eventId: String? = null

        @SerialName("hasAddToPhoneBannerShown")
        private var hasAddToPhoneBannerShown = false

        @SerialName("isLarge")
        private var isLarge = false

        @SerialName("retEnabled")
        private var retEnabled = false

        @SerialName("source")
        private var source: EventSource? = null

        @SerialName("hostEvent")
        private var hostEvent = false

        @SerialName("ordersApi")
        private var ordersApi = false

        @SerialName("disableAddOn")
        private var disableAddOn = false

        @SerialName("bulkTransferEnabled")
        private var bulkTransferEnabled = false

        @SerialName("isAttendeeBannerEnabled")
        private var isAttendeeBannerEnabled = false

        @SerialName("assignEnabled")
        private var assignEnabled = false

        @SerialName("disableAddToWalletAssignMessaging")
        private var disableAddToWalletAssignMessaging = false

        @SerialName("upsellLandingPageUrl")
        private val upsellLandingPageUrl: String? = null

        @SerialName("memberIdFilter")
        private var memberIdFilter: String? = null

        @SerialName("redirectResponse")
        private val redirect: RedirectResponse? = null
    }

    /**
     * A missing "url" gives an empty string rather than null, and a missing "enabled" gives false.
     */
    @Serializable
    data class TicketManagement(

        @SerialName("url")
        var manageUrl: String = "",

        @SerialName("enabled")
        var manageEnabled: Boolean = false
    ) : java.io.Serializable {
        companion object {
            /**
             * Same rule as TmEvent: this must stay stable so stored TicketManagement objects can
             * still be deserialized.
             */
            private const val serialVersionUID: Long = -682373158220178688
        }
    }

    companion object {
        /**
         * Returns null for a null response or for JSON that fails to parse. Callers must handle
         * null rather than expect an exception.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            var body: TmxEventListResponseBody? = null
            if (response != null) {
                try {
                    // The Koin-provided Json instance is used so its shared configuration, such as
                    // how unknown keys are handled, applies here too.
                    val json: Json = TicketsSdkKoinContext.koin.get()
                    body = json.decodeFromString<TmxEventListResponseBody>(response)
                } catch (e: SerializationException) {
                    // Only SerializationException is caught and logged. Any other exception from
                    // decoding reaches the caller.
                    TMLog.e(TAG, "Error parsing JSON", e)
                }
            }
            return body
        }
    }

}
