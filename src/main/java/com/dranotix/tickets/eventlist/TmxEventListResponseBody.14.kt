package com.dranotix.tickets.eventlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TmxEventListResponseBody {
    private var mLink: Link? = null

    @Serializable
    data class TmEvent (
        @SerialName("globalEventId")
        var mGlobalEventId: String? = null,

        @SerialName("hostEventId")
        var mHostEventId: String? = null,

        val deviceBindingId: String? = null,

        @SerialName("tapEventId")
        var tapEventId: String? = null,

        val eventUrl: String? = null,

        @SerialName("archticsEventCode")
        var mArchticsEventCode: String? = null,

        @SerialName("description")
        var mDescription: String? = null,

        @SerialName("eventCode")
        var mEventCode: String? = null,

        @SerialName("eventTypeName")
        var mEventTypeName: String? = null,

        @SerialName("name")
        var mName: String? = null,

        @SerialName("hostOrderIds")
        var mHostOrderIds: List<String>? = null,

        @SerialName("hostOrders")
        var mHostOrders: List<HostOrder>? = null,

        @SerialName("pastEvent")
        val mPastEvent: Boolean = false,

        @SerialName("hostOrderModel")
        var mHostOrderModel: String? = null,

        @SerialName("large")
        var mLarge: String? = null,

        @SerialName("link")
        var mLink: Link? = null,

        @SerialName("eventDate")
        var mEventDate: EventDate? = null,

        @SerialName("eventImage")
        var mEventImage: EventImage? = null,

        @SerialName("externalLink")
        var externalLink: ExternalLink? = null,

        @SerialName("venue")
        var mVenue: Venue? = null,

        @SerialName("attraction")
        var mAttraction: Attraction? = null,

        @SerialName("eventStatus")
        var mEventStatus: String? = null,

        @SerialName("thirdPartyResale")
        var mThirdPartyResale: Boolean = false,

        @SerialName("fanToFanExchangeEnabled")
        var mF2FExchangeEnabled: Boolean = false,

        @SerialName("seriesMaster")
        var seriesMaster: Boolean = false,

        @SerialName("seriesChild")
        var seriesChild: Boolean = false,

        @SerialName("ticketCount")
        val mTicketCount: Int = 0,

        @SerialName("transferCount")
        var mTransferCount: Int = 0,

        @SerialName("resalesSoldCount")
        var mResaleSoldCount: Int = 0,

        @SerialName("transferCompleteCount")
        var mTransferCompleteCount: Int = 0,

        @SerialName("transferSentCount")
        var mTransferSentCount: Int = 0,

        @SerialName("resaleCount")
        var mResaleCount: Int = 0,

        @SerialName("lastUpdate")
        var lastUpdate: Long = 0L,

        @SerialName("canBeTransfered")
        var canBeTransfered: String? = null,

        @SerialName("streamingEvent")
        var streamingEvent: Boolean = false,

        @SerialName("promoterBranding")
        var mPromoterBranding: PromoterBranding? = null,

        @SerialName("healthCheck")
        var mHealthCheck: HealthCheck? = null,

        @SerialName("ticketManagement")
        var ticketManagement: TicketManagement? = null,

        @SerialName("isSportXREvent")
        var isSportXREvent: Boolean = false,

        @SerialName("changeStatus")
        var mChangeStatus: String? = null,

        @SerialName("archticsEventId")
        private val archticsEventId: String? = null,

        var mColor: String? = null,

        var eventId: String? = null,

        var hasAddToPhoneBannerShown: Boolean = false,

        var isLarge: Boolean = false,

        @SerialName("retEnabled")
        var retEnabled: Boolean = false,

        @SerialName("source")
        var source: EventSource? = null,

        @SerialName("hostEvent")
        var hostEvent: Boolean = false,

        @SerialName("ordersApi")
        var ordersApi: Boolean = false,

        @SerialName("disableAddOn")
        var disableAddOn: Boolean = false,

        @SerialName("bulkTransferEnabled")
        var bulkTransferEnabled: Boolean = false,

        @SerialName("isAttendeeBannerEnabled")
        var isAttendeeBannerEnabled: Boolean = false,

        @SerialName("assignEnabled")
        var assignEnabled: Boolean = false,

        @SerialName("disableAddToWalletAssignMessaging")
        var disableAddToWalletAssignMessaging: Boolean = false,

        @SerialName("upsellLandingPageUrl")
        val upsellLandingPageUrl: String? = null,

        @SerialName("memberIdFilter")
        var memberIdFilter: String? = null,

        val redirect: RedirectResponse? = null
    ) : java.io.Serializable {

        // These read-only properties expose the m-prefixed fields under shorter names. The fields
        // themselves stay public vars.
        val hostEventId: String?
            get() = mHostEventId
        val hostOrders: List<HostOrder>?
            get() = mHostOrders
        // Defaults to false when "pastEvent" is absent, and, being a val, it can only be changed
        // through copy().
        val isPastEvent: Boolean
            get() = mPastEvent
        val eventName: String?
            get() = mName
        val eventCode: String?
            get() = mEventCode
        val eventDate: EventDate?
            get() = mEventDate
        val eventImage: EventImage?
            get() = mEventImage
        val venue: Venue?
            get() = mVenue
        val eventStatus: String?
            get() = mEventStatus
        // The setter is a separate function because a val property cannot declare one.
        val transferCount: Int
            get() = mTransferCount

        // The value is stored as given, with no range check, so a negative count is kept.
        fun setTransferCount(transferCount: Int) {
            mTransferCount = transferCount
        }

        val resaleSoldCount: Int
            get() = mResaleSoldCount

        fun setResaleSoldCount(resaleSoldCount: Int) {
            mResaleSoldCount = resaleSoldCount
        }

        fun getTransferCompleteCount(): Int {
            return mTransferCompleteCount
        }

        fun setTransferCompleteCount(transferCompleteCount: Int) {
            mTransferCompleteCount = transferCompleteCount
        }

        fun getTransferSentCount(): Int {
            return mTransferSentCount
        }

        fun setTransferSentCount(transferSentCount: Int) {
            mTransferSentCount = transferSentCount
        }

        val resaleCount: Int
            get() = mResaleCount

        fun setResaleCount(resaleCount: Int) {
            mResaleCount = resaleCount
        }

        val isSeriesChild: Boolean
            get() = seriesChild

        /**
         * @return is true if f2f exchange is enabled for the event.
         */
        val isF2FExchangeEnabled: Boolean
            get() = mF2FExchangeEnabled

        val isStreamingEvent: Boolean
            get() = streamingEvent

        // A missing or empty value counts as transferable.
        fun canBeTransfered(): Boolean {
            // Copying the property into a local lets the smart cast to non-null apply, since the
            // var itself could change between the check and the use.
            val canBeTransfered = this.canBeTransfered
            if (!canBeTransfered.isNullOrEmpty()) {
                // Kotlin's toBoolean() is true only for "true" in any letter case, so "TRUE" gives
                // true while "yes" or "1" gives false.
                return canBeTransfered.toBoolean()
            }
            return true
        }

        fun getArchticsEventId(): String? {
            return mGlobalEventId
        }

        // A null mHostOrderIds becomes an empty list, so callers never see null here.
        val eventOrderIds: List<String>
            get() = if (mHostOrderIds != null) mHostOrderIds!! else emptyList()
    }
}
