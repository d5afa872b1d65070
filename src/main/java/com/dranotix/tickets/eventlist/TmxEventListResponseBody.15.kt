package com.dranotix.tickets.eventlist

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing JSON key decodes as null, false or 0 rather than
 * failing. The private mLink is still encoded and decoded under its declared name.
 */
@Serializable
data class TmxEventListResponseBody(
    private var mLink: Link? = null
) {

    /**
     * Two separate mechanisms apply here: kotlinx reads and writes the JSON, and
     * java.io.Serializable lets an instance be stored or passed whole. Java serialization needs
     * every nested type (Link, Venue, HostOrder and the rest) to be java.io.Serializable as well,
     * or writing fails at runtime. No serialVersionUID is declared, so adding or removing a field
     * changes the computed one, and previously stored copies will no longer read back.
     */
    @Serializable
    data class TmEvent(
        var mGlobalEventId: String? = null,
        var mHostEventId: String? = null,
        val deviceBindingId: String? = null,
        var tapEventId: String? = null,
        val eventUrl: String? = null,
        var mArchticsEventCode: String? = null,
        var mDescription: String? = null,
        var mEventCode: String? = null,
        var mEventTypeName: String? = null,
        var mName: String? = null,
        var mHostOrderIds: List<String>? = null,
        var mHostOrders: List<HostOrder>? = null,
        val mPastEvent: Boolean = false,
        var mHostOrderModel: String? = null,
        var mLarge: String? = null,
        var mLink: Link? = null,
        var mEventDate: EventDate? = null,
        var mEventImage: EventImage? = null,
        var externalLink: ExternalLink? = null,
        var mVenue: Venue? = null,
        var mAttraction: Attraction? = null,
        var mEventStatus: String? = null,
        var mThirdPartyResale: Boolean = false,
        var mF2FExchangeEnabled: Boolean = false,
        var seriesMaster: Boolean = false,
        var seriesChild: Boolean = false,
        val mTicketCount: Int = 0,
        var mTransferCount: Int = 0,
        var mResaleSoldCount: Int = 0,
        var mTransferCompleteCount: Int = 0,
        var mTransferSentCount: Int = 0,
        var mResaleCount: Int = 0,
        var lastUpdate: Long = 0,
        var canBeTransfered: String? = null,
        var streamingEvent: Boolean = false,
        var mPromoterBranding: PromoterBranding? = null,
        var mHealthCheck: HealthCheck? = null,
        var ticketManagement: TicketManagement? = null,
        var isSportXREvent: Boolean = false,
        var mChangeStatus: String? = null,
        val archticsEventId: String? = null,
        var mColor: String? = null,
        var eventId: String? = null,
        var hasAddToPhoneBannerShown: Boolean = false,
        var isLarge: Boolean = false,
        var retEnabled: Boolean = false,
        var source: EventSource? = null,
        var hostEvent: Boolean = false,
        var ordersApi: Boolean = false,
        var disableAddOn: Boolean = false,
        var bulkTransferEnabled: Boolean = false,
        var isAttendeeBannerEnabled: Boolean = false,
        var assignEnabled: Boolean = false,
        var disableAddToWalletAssignMessaging: Boolean = false,
        val upsellLandingPageUrl: String? = null,
        var memberIdFilter: String? = null,
        val redirect: RedirectResponse? = null
    ) : java.io.Serializable
}
