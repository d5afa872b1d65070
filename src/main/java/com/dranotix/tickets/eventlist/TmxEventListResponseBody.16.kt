package com.dranotix.tickets.eventlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TmxEventListResponseBody {

    private var mLink: TmxEventListResponseBody.Link? = null

    /**
     * This class uses two separate mechanisms: kotlinx for JSON and java.io.Serializable for Java
     * object streams. The Java path also needs every non-null nested TmxEventListResponseBody type
     * held here to be java.io.Serializable, or writing throws NotSerializableException.
     */
    @Serializable
    class TmEvent : java.io.Serializable {
        /**
         * Every property in TmEvent has a default, so an absent key leaves that default in place.
         * The non-null Boolean, Int and Long fields cannot take an explicit JSON null unless the
         * Json instance coerces input values.
         */
        @SerialName("event_id")
        private var mGlobalEventId: String? = null

        @SerialName("host_event_id")
        private var mHostEventId: String? = null

        @SerialName("safetix_id")
        private val deviceBindingId: String? = null

        @SerialName("unique_id")
        private var tapEventId: String? = null

        @SerialName("event_url")
        private val eventUrl: String? = null

        @SerialName("archtics_event_code")
        private var mArchticsEventCode: String? = null

        @SerialName("description")
        private var mDescription: String? = null

        @SerialName("event_code")
        private var mEventCode: String? = null

        @SerialName("event_type_name")
        private var mEventTypeName: String? = null

        @SerialName("name")
        private var mName: String? = null

        @SerialName("host_order_ids")
        private var mHostOrderIds: List<String>? = null

        @SerialName("host_orders")
        private var mHostOrders: List<TmxEventListResponseBody.HostOrder>? = null

        @SerialName("past_event")
        private val mPastEvent: Boolean = false

        @SerialName("hostOrderModel")
        private var mHostOrderModel: String? = null

        @SerialName("_large")
        private var mLarge: String? = null

        @SerialName("_links")
        private var mLink: TmxEventListResponseBody.Link? = null

        @SerialName("event_date")
        private var mEventDate: TmxEventListResponseBody.EventDate? = null

        @SerialName("event_image")
        private var mEventImage: TmxEventListResponseBody.EventImage? = null

        @SerialName("external_link")
        private var externalLink: TmxEventListResponseBody.ExternalLink? = null

        @SerialName("venue")
        private var mVenue: TmxEventListResponseBody.Venue? = null

        @SerialName("attraction")
        private var mAttraction: TmxEventListResponseBody.Attraction? = null

        @SerialName("event_status")
        private var mEventStatus: String? = null

        @SerialName("third_party_resale")
        private var mThirdPartyResale = false

        @SerialName("f2f_exchange_enabled")
        private var mF2FExchangeEnabled = false

        @SerialName("series_master")
        private var seriesMaster = false

        @SerialName("series_child")
        private var seriesChild = false

        @SerialName("ticket_count")
        private val mTicketCount = 0

        @SerialName("count_transfer")
        private var mTransferCount = 0

        @SerialName("count_resale_sold")
        private var mResaleSoldCount = 0

        /**
         * The key is matched exactly as written, hyphen included, so renaming it changes which
         * input field is read.
         */
        @SerialName("count_transfer-complete")
        private var mTransferCompleteCount = 0

        /**
         * Here the JSON key equals the property name, so renaming the property alone still keeps
         * the old key. The same holds for mColor, eventId and hasAddToPhoneBannerShown.
         */
        @SerialName("mTransferSentCount")
        private var mTransferSentCount = 0

        @SerialName("count_resale")
        private var mResaleCount = 0

        @SerialName("last_update")
        private var lastUpdate: Long = 0

        /**
         * Held as text, not as a Boolean like the other flags.
         */
        @SerialName("canBeTransfered")
        private var canBeTransfered: String? = null

        @SerialName("streaming_event")
        private var streamingEvent = false

        @SerialName("promoter_branding")
        private var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null

        @SerialName("health_check")
        private var mHealthCheck: TmxEventListResponseBody.HealthCheck? = null

        @SerialName("ticket_management")
        private var ticketManagement: TmxEventListResponseBody.TicketManagement? = null

        @SerialName("sportxr_event")
        private var isSportXREvent: Boolean = false

        @SerialName("change_status")
        private var mChangeStatus: String? = null

        @SerialName("archticsEventId")
        private val archticsEventId: String? = null

        @SerialName("mColor")
        private var mColor: String? = null

        @SerialName("eventId")
        private var eventId: String? = null

        @SerialName("hasAddToPhoneBannerShown")
        private var hasAddToPhoneBannerShown: Boolean = false

        @SerialName("is_large")
        private var isLarge: Boolean = false

        @SerialName("ret_enabled")
        private var retEnabled: Boolean = false

        @SerialName("event_source")
        private var source: EventSource? = null

        @SerialName("host_event")
        private var hostEvent: Boolean = false

        @SerialName("orders_api")
        private var ordersApi: Boolean = false

        @SerialName("disable_add_on")
        private var disableAddOn: Boolean = false

        @SerialName("bulk_transfer_enabled")
        private var bulkTransferEnabled: Boolean = false

        @SerialName("attendee_banner_enabled")
        private var isAttendeeBannerEnabled: Boolean = false

        @SerialName("assign_enabled")
        private var assignEnabled: Boolean = false

        @SerialName("disable_add_to_wallet_assign_messaging")
        private var disableAddToWalletAssignMessaging: Boolean = false

        @SerialName("upsell_landing_page_url")
        private val upsellLandingPageUrl: String? = null

        @SerialName("member_id_filter")
        private var memberIdFilter: String? = null

        @SerialName("redirect")
        private val redirect: TmxEventListResponseBody.RedirectResponse? = null

        /**
         * Lists every field in declaration order, and a new property shows up here only if it is
         * added by hand. It plays no part in either serialization path.
         */
        override fun toString(): String {
            return "TmEvent(mGlobalEventId=" + mGlobalEventId + ", mHostEventId=" + this.mHostEventId + ", deviceBindingId=" + this.deviceBindingId + ", tapEventId=" + this.tapEventId + ", eventUrl=" + this.eventUrl + ", mArchticsEventCode=" + this.mArchticsEventCode + ", mDescription=" + this.mDescription + ", mEventCode=" + this.mEventCode + ", mEventTypeName=" + this.mEventTypeName + ", mName=" + this.mName + ", mHostOrderIds=" + this.mHostOrderIds + ", mHostOrders=" + this.mHostOrders + ", mPastEvent=" + this.mPastEvent + ", mHostOrderModel=" + this.mHostOrderModel + ", mLarge=" + this.mLarge + ", mLink=" + this.mLink + ", mEventDate=" + this.mEventDate + ", mEventImage=" + this.mEventImage + ", externalLink=" + this.externalLink + ", mVenue=" + this.mVenue + ", mAttraction=" + this.mAttraction + ", mEventStatus=" + this.mEventStatus + ", mThirdPartyResale=" + this.mThirdPartyResale + ", mF2FExchangeEnabled=" + this.mF2FExchangeEnabled + ", seriesMaster=" + this.seriesMaster + ", seriesChild=" + this.seriesChild + ", mTicketCount=" + this.mTicketCount + ", mTransferCount=" + this.mTransferCount + ", mResaleSoldCount=" + this.mResaleSoldCount + ", mTransferCompleteCount=" + this.mTransferCompleteCount + ", mTransferSentCount=" + this.mTransferSentCount + ", mResaleCount=" + this.mResaleCount + ", lastUpdate=" + this.lastUpdate + ", canBeTransfered=" + canBeTransfered + ", streamingEvent=" + this.streamingEvent + ", mPromoterBranding=" + this.mPromoterBranding + ", mHealthCheck=" + this.mHealthCheck + ", ticketManagement=" + ticketManagement + ", isSportXREvent=" + this.isSportXREvent + ", mChangeStatus=" + this.mChangeStatus + ", archticsEventId=" + this.archticsEventId + ", mColor=" + this.mColor + ", eventId=" + this.eventId + ", hasAddToPhoneBannerShown=" + this.hasAddToPhoneBannerShown + ", isLarge=" + this.isLarge + ", retEnabled=" + this.retEnabled + ", source=" + this.source + ", hostEvent=" + this.hostEvent + ", ordersApi=" + this.ordersApi + ", disableAddOn=" + this.disableAddOn + ", bulkTransferEnabled=" + this.bulkTransferEnabled + ", isAttendeeBannerEnabled=" + this.isAttendeeBannerEnabled + ", assignEnabled=" + this.assignEnabled + ", disableAddToWalletAssignMessaging=" + this.disableAddToWalletAssignMessaging + ", upsellLandingPageUrl=" + this.upsellLandingPageUrl + ", memberIdFilter=" + this.memberIdFilter + ", redirect=" + this.redirect + ")"
        }
    }
}
