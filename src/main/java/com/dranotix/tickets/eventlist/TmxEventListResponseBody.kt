/*
 * Decodes a JSON event-list payload into a tree of models and carries those models through the
 * rest of the program. fromJson takes the raw response text, gets the shared Json instance from
 * the Koin container, and decodes it into this root, which holds a _links Link and a list of
 * TmEvent. Each TmEvent holds the nested types declared here: dates, image, venue, attraction,
 * orders, branding, health check, external link, ticket management and redirect. Every nested
 * model also implements java.io.Serializable with a fixed serialVersionUID, so the same objects
 * work with both kotlinx JSON and Java serialization.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Both properties default to null, so a payload without _links or events still decodes. Callers
 * should read events, not mEvents, to avoid the null case.
 */
@Serializable
data class TmxEventListResponseBody(
    @SerialName("_links")
    var mLink: Link? = null,
    @SerialName("events")
    var mEvents: List<TmEvent>? = null
)
{
    companion object {
        private const val KEY_NAME = "name"
        /**
         * When an event has no member_id_filter key, TmEvent uses this as its default filter if
         * its source is HOST. MEMBER_ID_FOR_MFX plays the same role for MICROFLEX.
         */
        const val MEMBER_ID_FOR_HOST = "*HOST*"
        const val MEMBER_ID_FOR_MFX = "*MICROFLEX*"
        private const val TAG = "TmxEventListResponseBody"
        /**
         * Returns null in two cases: the input is null, or decoding throws a
         * SerializationException. The let is skipped for null input, so nothing is decoded or
         * logged. Other exception types are not caught here and reach the caller.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            var responseBody: TmxEventListResponseBody? = null
            try {
                responseBody = response?.let {
                    // The Json instance comes from the Koin container, so options such as lenient
                    // parsing or ignoring unknown keys are set wherever that instance is
                    // registered. The container must be started before this runs.
                    TicketsSdkKoinContext.koin.get<Json>().decodeFromString<TmxEventListResponseBody>(
                        it
                    )
                }
            } catch (e: SerializationException) {
                TMLog.e(TAG, "Error parsing JSON", e)
            }
            return responseBody
        }
    }

    /**
     * Turns a missing events array into an empty list, so callers can iterate without a null
     * check. The list is not copied, so an existing mEvents is returned as the same object.
     */
    val events: List<TmEvent>
        get() = mEvents ?: emptyList()

    /**
     * Every field has a default, so an attraction object with any subset of keys decodes. A
     * missing test key reads as false.
     */
    @Serializable
    data class Attraction(
        @SerialName("name") var mName: String? = null,
        @SerialName("type") var mType: String? = null,
        @SerialName("id") var mId: String? = null,
        @SerialName("test") var mTest: Boolean = false,
        @SerialName("url") var mUrl: String? = null,
        @SerialName("locale") var mLocale: String? = null
    ) : java.io.Serializable {
        companion object {
            /**
             * Java serialization checks this fixed UID when reading a stored instance. Changing
             * it, or changing the fields in a way that breaks compatibility, makes existing
             * serialized copies fail to load. The same holds for each serialVersionUID below.
             */
            private const val serialVersionUID = 2858584092871465741L
        }
    }

    /**
     * Date, time, offset and timezone values are kept as the raw strings from the payload, with no
     * parsing here. Missing keys leave the flags false and duration 0L. display_datetime defaults
     * to an empty string rather than null.
     */
    @Serializable
    data class EventDate(
        @SerialName("multi_day") var mIsMultiDayEvent: Boolean = false,
        @SerialName("datetime") var mDateTime: String? = null,
        @SerialName("endDatetime") var mEndDateTime: String? = null,
        @SerialName("date") var mDate: String? = null,
        @SerialName("endDate") var mEndDate: String? = null,
        @SerialName("time") var mTime: String? = null,
        @SerialName("endTime") var mEndTime: String? = null,
        @SerialName("has_date_override") var mHasDateOverride: Boolean = false,
        @SerialName("has_time_override") var mHasTimeOverride: Boolean = false,
        @SerialName("duration") var mDuration: Long = 0L,
        @SerialName("timezone") var mTimeZone: String? = null,
        @SerialName("status") var mStatus: String? = null,
        @SerialName("datetime_utc") var mDateTimeUtc: String? = null,
        @SerialName("endDatetime_utc") var mEndDatetimeUtc: String? = null,
        @SerialName("datetime_offset") var mDateTimeOffset: String? = null,
        @SerialName("endDatetime_offset") var mEndDateTimeOffset: String? = null,
        @SerialName("endApproximate") var endApproximate: Boolean = false,
        @SerialName("date_override_text") var mDateOverrideText: String? = null,
        @SerialName("time_override_text") var mTimeOverrideText: String? = null,
        @SerialName("display_datetime") var mDisplayDateTime: String? = "",
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = -245707199660875485L
        }
    }

    /**
     * Height and width fall back to 0 when absent, so 0 means unknown, not a real zero-pixel
     * image.
     */
    @Serializable
    data class EventImage(
        @SerialName("height") var mHeight: Int = 0,
        @SerialName("width") var mWidth: Int = 0,
        @SerialName("image_id") var mImageId: String? = null,
        @SerialName("name") var mName: String? = null,
        @SerialName("url") var eventImageUrl: String? = null
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = -979121791607105819L
        }
    }

    @Suppress("unused")
    @Serializable
    data class ExternalLink(var name: String?, var url: String, private val type: String, var imageUrl: String?): java.io.Serializable {

        /**
         * Only two kinds exist. Any type value other than the exact string "android" falls into
         * WEB.
         */
        enum class ExternalType {
            WEB,
            ANDROID,
        }

        val externalType: ExternalType

        /**
         * externalType is fixed once at construction from type. The match is case-sensitive:
         * "android" gives ANDROID, while "Android", "web" or "" all give WEB.
         */
        init {
            externalType = if (this.type == "android") {
                ExternalType.ANDROID
            } else {
                ExternalType.WEB
            }
        }

        /**
         * Compares name, url, type and imageUrl, treating two nulls as equal. externalType is left
         * out because it is derived from type, so two links with the same type always have the
         * same externalType.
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
         * Combines the same four fields that equals compares, with null counted as 0 and the
         * standard 31 multiplier. This keeps hashCode consistent with equals for use in sets and
         * map keys.
         */
        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + url.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            return result
        }

        /**
         * Includes the private type but not the derived externalType, since the latter follows
         * from the former.
         */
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

    /**
     * All fields are nullable strings with null defaults, so a partial health_check object decodes
     * without error.
     */
    @Serializable
    data class HealthCheck(
        @SerialName("provider")
        var mProvider: String? = null,
        @SerialName("small_icon")
        var mSmallIcon: String? = null,
        @SerialName("large_icon")
        var mLargeIcon: String? = null,
        @SerialName("summary")
        var mSummary: String? = null,
        @SerialName("description")
        var mDescription: String? = null,
        @SerialName("learn_more_url")
        var mLearnMoreUrl: String? = null
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = -6747792536955735844L
        }
    }

    /**
     * Each order identifier variant is kept as an opaque string exactly as received, with no
     * conversion between forms.
     */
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
            private const val serialVersionUID = -1212431247537371950L
        }
    }

    /**
     * Wraps the _links.self.href structure. It is used both for the whole response and for each
     * TmEvent.
     */
    @Serializable
    data class Link(
        @SerialName("self")
        var mSelf: Self? = null
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID: Long = 4649478984772160062L
        }

        /**
         * Overridden to print only the nested Self. Its output is the same as the generated data
         * class form.
         */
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

    @Serializable
    data class PromoterBranding(
        @SerialName("branded_logo_url_1") var brandedUrl1: String? = null,
        @SerialName("branded_logo_url_2") var brandedUrl2: String? = null,
        @SerialName("branded_logo_url_3") var brandedUrl3: String? = null,
        var color: String? = null
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = -1927143484523526147L
        }
    }

    /**
     * The properties are read-only and have no defaults. Under default Json settings, type,
     * app_name and app_redirect_url must all appear in the redirect object, even if their values
     * are null.
     */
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

    /**
     * A missing ticket_management block leaves TmEvent.ticketManagement null. A present but empty
     * block gives an empty url and enabled set to false.
     */
    @Serializable
    data class TicketManagement(

        @SerialName("url")
        var manageUrl: String = "",

        @SerialName("enabled")
        var manageEnabled: Boolean = false
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID: Long = -682373158220178688
        }
    }

    /**
     * Being a data class, equality and hashCode cover every constructor property. Because the
     * count setters below mutate vars, an instance's hash changes after a set call, so an event
     * should not be mutated while it sits in a hash-based collection.
     */
    @Serializable
    data class TmEvent (
        @SerialName("event_id")
        var mGlobalEventId: String? = null,

        @SerialName("host_event_id")
        var mHostEventId: String? = null,

        @SerialName("safetix_id")
        val deviceBindingId: String? = null,

        @SerialName("unique_id")
        var tapEventId: String? = null,

        @SerialName("event_url")
        val eventUrl: String? = null,

        @SerialName("archtics_event_code")
        var mArchticsEventCode: String? = null,

        @SerialName("description")
        var mDescription: String? = null,

        @SerialName("event_code")
        var mEventCode: String? = null,

        @SerialName("event_type_name")
        var mEventTypeName: String? = null,

        @SerialName("name")
        var mName: String? = null,

        @SerialName("host_order_ids")
        var mHostOrderIds: List<String>? = null,

        @SerialName("host_orders")
        var mHostOrders: List<HostOrder>? = null,

        @SerialName("past_event")
        val mPastEvent: Boolean = false,

        @SerialName("hostOrderModel")
        var mHostOrderModel: String? = null,

        @SerialName("_large")
        var mLarge: String? = null,

        @SerialName("_links")
        var mLink: Link? = null,

        @SerialName("event_date")
        var mEventDate: EventDate? = null,

        @SerialName("event_image")
        var mEventImage: EventImage? = null,

        @SerialName("external_link")
        var externalLink: ExternalLink? = null,

        @SerialName("venue")
        var mVenue: Venue? = null,

        @SerialName("attraction")
        var mAttraction: Attraction? = null,

        @SerialName("event_status")
        var mEventStatus: String? = null,

        @SerialName("third_party_resale")
        var mThirdPartyResale: Boolean = false,

        @SerialName("f2f_exchange_enabled")
        var mF2FExchangeEnabled: Boolean = false,

        @SerialName("series_master")
        var seriesMaster: Boolean = false,

        @SerialName("series_child")
        var seriesChild: Boolean = false,

        @SerialName("ticket_count")
        val mTicketCount: Int = 0,

        @SerialName("count_transfer")
        var mTransferCount: Int = 0,

        @SerialName("count_resale_sold")
        var mResaleSoldCount: Int = 0,

        @SerialName("count_transfer-complete")
        var mTransferCompleteCount: Int = 0,

        @SerialName("mTransferSentCount")
        var mTransferSentCount: Int = 0,

        @SerialName("count_resale")
        var mResaleCount: Int = 0,

        @SerialName("last_update")
        var lastUpdate: Long = 0L,

        @SerialName("canBeTransfered")
        var canBeTransfered: String? = null,

        @SerialName("streaming_event")
        var streamingEvent: Boolean = false,

        @SerialName("promoter_branding")
        var mPromoterBranding: PromoterBranding? = null,

        @SerialName("health_check")
        var mHealthCheck: HealthCheck? = null,

        @SerialName("ticket_management")
        var ticketManagement: TicketManagement? = null,

        @SerialName("sportxr_event")
        var isSportXREvent: Boolean = false,

        @SerialName("change_status")
        var mChangeStatus: String? = null,

        @SerialName("archticsEventId")
        private val archticsEventId: String? = null,

        @SerialName("mColor")
        var mColor: String? = null,

        @SerialName("eventId")
        var eventId: String? = null,

        @SerialName("hasAddToPhoneBannerShown")
        var hasAddToPhoneBannerShown: Boolean = false,

        @SerialName("is_large")
        var isLarge: Boolean = false,

        @SerialName("ret_enabled")
        var retEnabled: Boolean = false,

        @SerialName("event_source")
        var source: EventSource? = null,

        @SerialName("host_event")
        var hostEvent: Boolean = false,

        @SerialName("orders_api")
        var ordersApi: Boolean = false,

        @SerialName("disable_add_on")
        var disableAddOn: Boolean = false,

        @SerialName("bulk_transfer_enabled")
        var bulkTransferEnabled: Boolean = false,

        @SerialName("attendee_banner_enabled")
        var isAttendeeBannerEnabled: Boolean = false,

        @SerialName("assign_enabled")
        var assignEnabled: Boolean = false,

        @SerialName("disable_add_to_wallet_assign_messaging")
        var disableAddToWalletAssignMessaging: Boolean = false,

        @SerialName("upsell_landing_page_url")
        val upsellLandingPageUrl: String? = null,

        @SerialName("member_id_filter")
        // Default filter depends on where the event comes from
        var memberIdFilter: String? = when (source) {
            // This default is used only when member_id_filter is absent. It can read source
            // because source is declared earlier in the constructor. For example, event_source
            // HOST with no filter key gives "*HOST*"; an explicit filter value, or any other
            // source, skips this mapping.
            EventSource.HOST -> MEMBER_ID_FOR_HOST
            EventSource.MICROFLEX -> MEMBER_ID_FOR_MFX
            else -> null
        },

        @SerialName("redirect")
        val redirect: RedirectResponse? = null
    ) : java.io.Serializable {

        // These read-only properties simply return the matching m-prefixed fields. Setting the
        // field updates what the property reports.
        val hostEventId: String?
            get() = mHostEventId
        val hostOrders: List<HostOrder>?
            get() = mHostOrders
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
        val transferCount: Int
            get() = mTransferCount

        // Updates the count inside the event, which changes the value transferCount returns and
        // the event's equality and hash.
        fun setTransferCount(transferCount: Int) {
            mTransferCount = transferCount
        }

        val resaleSoldCount: Int
            get() = mResaleSoldCount

        fun setResaleSoldCount(resaleSoldCount: Int) {
            mResaleSoldCount = resaleSoldCount
        }

        // Plain functions rather than properties. The JVM getter for mTransferCompleteCount is
        // named getMTransferCompleteCount, so this name does not clash with it.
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
            val canBeTransfered = this.canBeTransfered
            if (!canBeTransfered.isNullOrEmpty()) {
                // String.toBoolean returns true only for "true", ignoring case. So "TRUE" gives
                // true, while "yes" or "1" give false.
                return canBeTransfered.toBoolean()
            }
            return true
        }

        // Returns the value decoded from event_id. The private archticsEventId property is not
        // read here.
        fun getArchticsEventId(): String? {
            return mGlobalEventId
        }

        // A missing host_order_ids array becomes an empty list, as events does for the root.
        val eventOrderIds: List<String>
            get() = if (mHostOrderIds != null) mHostOrderIds!! else emptyList()
    }

    @Serializable
    data class Venue(
        @SerialName("name")
        var venueName: String? = null,
        @SerialName("timezone")
        var mTimeZone: String? = null,
        @SerialName("venue_id")
        var venueId: String? = null,
        var address: Address? = null,
        @SerialName("geolocation")
        var geoLocation: GeoLocation? = null
    ) : java.io.Serializable {
        // City, region and country joined by spaces; empty when there is no address
        val venueAddress: String = address?.let {
            // Computed once at construction, so assigning address later does not update it. Any
            // null part is written as the text "null". For example, city "Austin", region null and
            // country "US" give "Austin null US".
            listOf(it.mCity, it.mRegion, it.country).joinToString(" ")
        } ?: ""

        /**
         * Only city, region and country feed venueAddress. line1 and postal_code are carried but
         * not joined in.
         */
        @Serializable
        data class Address(

                @SerialName("city")
                var mCity: String? = null,

                @SerialName("country")
                var country: String? = null,

                @SerialName("region")
                var mRegion: String? = null,

                @SerialName("line1")
                var line1: String? = null,

                @SerialName("postal_code")
                var postalCode: String? = null

        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = -3721001572645449613L
            }
        }

        /**
         * Latitude and longitude decode as nullable Float, while altitude stays a string.
         */
        @Serializable
        data class GeoLocation(
                @SerialName("altitude")
                var mAltitude: String? = null,
                @SerialName("latitude")
                var latitude: Float? = null,
                @SerialName("longitude")
                var longitude: Float? = null
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = -4588117563481339159L
            }
        }

        companion object {
            private const val serialVersionUID = -6935666851194643643L
        }
    }
}
