package com.dranotix.tickets.eventlist

import kotlinx.serialization.Serializable

@Serializable
class TmxEventListResponseBody {

    /**
     * Stays null when the input has no "mLink" key.
     */
    private var mLink: Link? = null

    @Serializable
    class TmEvent(
        private var mGlobalEventId: String? = null,
        private var mHostEventId: String? = null,
        private val deviceBindingId: String? = null,
        private var tapEventId: String? = null,
        private val eventUrl: String? = null,
        private var mArchticsEventCode: String? = null,
        private var mDescription: String? = null,
        private var mEventCode: String? = null,
        private var mEventTypeName: String? = null,
        private var mName: String? = null,
        private var mHostOrderIds: List<String>? = null,
        private var mHostOrders: List<HostOrder>? = null,
        private val mPastEvent: Boolean = false,
        private var mHostOrderModel: String? = null,
        private var mLarge: String? = null,
        private var mLink: Link? = null,
        private var mEventDate: EventDate? = null,
        private var mEventImage: EventImage? = null,
        private var externalLink: ExternalLink? = null,
        private var mVenue: Venue? = null,
        private var mAttraction: Attraction? = null,
        private var mEventStatus: String? = null,
        private var mThirdPartyResale: Boolean = false,
        private var mF2FExchangeEnabled: Boolean = false,
        private var seriesMaster: Boolean = false,
        private var seriesChild: Boolean = false,
        private val mTicketCount: Int = 0,
        private var mTransferCount: Int = 0,
        private var mResaleSoldCount: Int = 0,
        private var mTransferCompleteCount: Int = 0,
        private var mTransferSentCount: Int = 0,
        private var mResaleCount: Int = 0,
        private var lastUpdate: Long = 0L,
        private var canBeTransfered: String? = null,
        private var streamingEvent: Boolean = false,
        private var mPromoterBranding: PromoterBranding? = null,
        private var mHealthCheck: HealthCheck? = null,
        private var ticketManagement: TicketManagement? = null,
        private var isSportXREvent: Boolean = false,
        private var mChangeStatus: String? = null,
        private val archticsEventId: String? = null,
        private var mColor: String? = null,
        private var eventId: String? = null,
        private var hasAddToPhoneBannerShown: Boolean = false,
        private var isLarge: Boolean = false,
        private var retEnabled: Boolean = false,
        private var source: EventSource? = null,
        private var hostEvent: Boolean = false,
        private var ordersApi: Boolean = false,
        private var disableAddOn: Boolean = true,
        private var bulkTransferEnabled: Boolean = false,
        private var isAttendeeBannerEnabled: Boolean = false,
        private var assignEnabled: Boolean = false,
        private var disableAddToWalletAssignMessaging: Boolean = false,
        private val upsellLandingPageUrl: String? = null,
        // Defaults to a wildcard filter for host and microflex events, none otherwise
        private var memberIdFilter: String? = when (source) {
            // This default reads source, so source must stay declared above this parameter. It
            // applies only when the input carries no memberIdFilter, and a null source gives null.
            EventSource.HOST -> "*HOST*"
            // ARCHTICS and SPORTXR get no filter, the same result as the else branch.
            EventSource.ARCHTICS, EventSource.SPORTXR -> null
            EventSource.MICROFLEX -> "*MICROFLEX*"
            else -> null
        },
        private val redirect: RedirectResponse? = null
    ) : java.io.Serializable
}
