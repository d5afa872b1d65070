/*
 * Models the tickets endpoint's response for one event and reads it with kotlinx.serialization
 * through the Json instance that Koin provides, in fromJson. Every field also carries a Gson
 * @SerializedName with the same snake_case key, so both libraries map the same JSON. The body
 * holds nullable lists of EventTicket, voided orders and polling order ids, plus the event details
 * and the global pass data. Each EventTicket nests its Delivery, labels, branding, lists and
 * status enums. Its ticket type is a sealed class written as plain text by TicketTypeSerializer
 * and TicketTypeGsonAdapter, and both go through the same fromText and toText, so the two
 * libraries read and write the same strings.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinContext
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The tickets of one event as the tickets endpoint returns them, with the event's details.
 */
@Serializable
data class TmxEventTicketsResponseBody(
    @SerialName("tickets") @SerializedName("tickets")
    var tickets: MutableList<EventTicket>? = mutableListOf(),
    @SerialName("event") @SerializedName("event")
    var eventDetails: EventDetailsResponse? = null,
    @SerialName("voided_orders") @SerializedName("voided_orders")
    var voidedOrders: MutableList<VoidedOrder>? = mutableListOf(),
    @SerialName("polling_orders") @SerializedName("polling_orders")
    var pollingOrders: MutableList<String>? = mutableListOf(),
    @SerialName("global_pass_data") @SerializedName("global_pass_data")
    var globalPassData: GlobalPassData? = null,
) : java.io.Serializable {

    /**
     * True when a ticket can only be shown once this device is bound to the event: the server
     * then sends it without its barcode and asks for the device key.
     */
    fun isDeviceKeyBindingRequired(): Boolean = tickets.orEmpty().any { ticket ->
        ticket.delivery?.bindingRequired == true || ticket.delivery?.mPlatform?.bindingRequired == true
    }

    /** An order of the event that was voided; its tickets are not sent. */
    @Serializable
    data class VoidedOrder(
        @SerialName("order_id") @SerializedName("order_id")
        var mOrderId: String? = null,
        @SerialName("encoded_order_id") @SerializedName("encoded_order_id")
        var mEncodedOrderId: String? = null,
        @SerialName("display_order_id") @SerializedName("display_order_id")
        var mDisplayOrderId: String? = null,
    ) : java.io.Serializable

    /** The pass data shared by all tickets of the response. */
    @Serializable
    data class GlobalPassData(
        @SerialName("platform") @SerializedName("platform")
        val platform: Platform? = null,
    ) : java.io.Serializable {

        /**
         * Holds the JWT kept at the level of the whole response. Each EventTicket has its own
         * mCombinedJwt as well, so code that needs the token has to pick which of the two places
         * it reads from.
         */
        @Serializable
        data class Platform(
            @SerialName("combined_jwt") @SerializedName("combined_jwt")
            val combinedJwt: String? = null,
        ) : java.io.Serializable
    }

    /**
     * True when any ticket is entered with a rotating symbology, whose codes follow the secure
     * entry clock.
     */
    fun hasRotatingEntryTicket(): Boolean = tickets.orEmpty().any { ticket ->
        ticket.delivery?.segmentType.equals("ROTATING_SYMBOLOGY", true) ||
            ticket.delivery?.segmentType.equals("NFC_ROTATING_SYMBOLOGY", true)
    }

    /**
     * Holds the entry point that turns the raw response text into this model.
     */
    companion object {
        /**
         * The log tag used when parsing fails.
         */
        private const val TAG = "TmxEventTicketsResponseBody"

        /**
         * Returns null for a null response or on SerializationException.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? = try {
            // A null response skips decoding, so the whole try expression yields null with nothing
            // logged.
            response?.let {
                // The Json instance is looked up from the Koin context on every call. How unknown
                // keys, missing values or wrong types are handled depends on that instance's
                // configuration, not on this class. Only SerializationException is caught, so any
                // other exception reaches the caller, such as a failure to resolve Json from Koin.
                TicketsSdkKoinContext.koin.get<Json>().decodeFromString<TmxEventTicketsResponseBody>(it)
            }
        } catch (e: SerializationException) {
            // The exception is passed to the logger with the message, so the failing path or key
            // shows up in the log.
            TMLog.e(TAG, "Error parsing JSON", e)
            // Returning null lets callers treat unreadable JSON the same way as a missing
            // response.
            null
        }
    }

    /**
     * Event level settings that come with the tickets.
     */
    @Serializable
    data class EventDetailsResponse(
        @SerialName("assign_use_alternate_dependent_messaging") @SerializedName("assign_use_alternate_dependent_messaging")
        val assignUseAlternateDependentMessaging: Boolean = false,
        @SerialName("assign_to_dependent_enabled") @SerializedName("assign_to_dependent_enabled")
        val assignToDependentEnabled: Boolean = false,
        @SerialName("redirect") @SerializedName("redirect")
        val redirect: RedirectResponse? = null,
    ) : java.io.Serializable {

        /**
         * Where the event sends the fan instead of showing tickets: a kind, an app name and a URL
         * to open. Any of the three may be null.
         */
        @Serializable
        data class RedirectResponse(
            @SerialName("type") @SerializedName("type")
            val type: String? = null,
            @SerialName("app_name") @SerializedName("app_name")
            val appName: String? = null,
            @SerialName("app_redirect_url") @SerializedName("app_redirect_url")
            val appRedirectUrl: String? = null,
        ) : java.io.Serializable
    }

    /**
     * How a ticket is delivered: barcode, wallet pass, mail, third party and so on.
     */
    @Serializable
    data class Delivery(
        @SerialName("type") @SerializedName("type")
        var mType: String? = null,
        @SerialName("delivery_type") @SerializedName("delivery_type")
        var deliveryType: String? = null,
        @SerialName("segment_type") @SerializedName("segment_type")
        var segmentType: String? = null,
        @SerialName("delivery_date") @SerializedName("delivery_date")
        var deliveryDate: String? = null,
        @SerialName("barcode_url") @SerializedName("barcode_url")
        var mBarcodeUrl: String? = null,
        @SerialName("barcode_format") @SerializedName("barcode_format")
        var barcodeFormat: BarcodeFormat? = null,
        @SerialName("ret_version") @SerializedName("ret_version")
        var retVersion: RetVersion? = null,
        @SerialName("secure_token") @SerializedName("secure_token")
        var secureToken: String? = null,
        @SerialName("pass_data") @SerializedName("pass_data")
        var mPassData: String? = null,
        @SerialName("android_wallet_jwt") @SerializedName("android_wallet_jwt")
        var androidWalletJwt: String? = null,
        @SerialName("third_party_url") @SerializedName("third_party_url")
        var mThirdPartyUrl: String? = null,
        @SerialName("ups_tracking_number") @SerializedName("ups_tracking_number")
        var mUPSTrackingNumber: String? = null,
        @SerialName("stream_url") @SerializedName("stream_url")
        var mStreamUrl: String? = null,
        @SerialName("vendor_url") @SerializedName("vendor_url")
        var vendorUrl: String? = null,
        @SerialName("vendor_name") @SerializedName("vendor_name")
        var vendorName: String? = null,
        @SerialName("is_vendor_ticket") @SerializedName("is_vendor_ticket")
        var isVendorTicket: Boolean = false,
        @SerialName("description_line_1") @SerializedName("description_line_1")
        var descriptionLine1: String? = null,
        @SerialName("description_line_2") @SerializedName("description_line_2")
        var descriptionLine2: String? = null,
        @SerialName("binding_required") @SerializedName("binding_required")
        var bindingRequired: Boolean = false,
        @SerialName("description_line_3") @SerializedName("description_line_3")
        var descriptionLine3: String? = null,
        @SerialName("platform") @SerializedName("platform")
        var mPlatform: Platform? = null,
        @SerialName("third_party_status") @SerializedName("third_party_status")
        var mThirdPartyStatus: String? = null,
    ) : java.io.Serializable {

        /** The wallet state of the ticket on this platform. */
        @Serializable
        data class Platform(
            @SerialName("binding_required") @SerializedName("binding_required")
            val bindingRequired: Boolean = false,
            @SerialName("added_to_wallet") @SerializedName("added_to_wallet")
            val addedToWallet: Boolean = false,
        ) : java.io.Serializable

        // The barcode symbology of a delivery. kotlinx.serialization matches the JSON string
        // against the @SerialName values exactly, including case. Gson maps enum constants by
        // name. A string that matches none of the three is not turned into any of them, and what
        // happens to it is decided by the parser's configuration.
        @Serializable
        enum class BarcodeFormat {
            @SerialName("QR_CODE") QR_CODE,
            @SerialName("PDF_417") PDF_417,
            @SerialName("AZTEC") AZTEC,
        }

        // The constants have no @SerialName, so the JSON must carry these exact constant names,
        // case included. UNKNOWN is an ordinary value that the server may send. Nothing here maps
        // an unrecognised string to it.
        @Serializable
        enum class RetVersion {
            DEFAULT,
            SIGNED,
            SUPPRESSED,
            UNKNOWN,
        }

        // Formatters for Delivery.deliveryDate, which stays a raw string in the model. The first
        // matches a literal trailing 'Z' and has UTC attached, so a parse result can become an
        // instant. The second reads an offset such as +02:00 with XXX, which also accepts "Z". The
        // third reads a date alone, defaults the hour to 0 and uses UTC, so a bare date means
        // midnight UTC.
        companion object {
            /** The forms in which a delivery date may come. */
            val DELIVERY_DATE_FORMATS: List<DateTimeFormatter> = listOf(
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC),
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"),
                DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd")
                    .parseDefaulting(ChronoField.HOUR_OF_DAY, 0).toFormatter().withZone(ZoneOffset.UTC),
            )
        }
    }

    /** A seat note: its kind (for example INFORMATION or ROW_MESSAGE) and text. */
    @Serializable
    data class SeatAttributes(
        @SerialName("type") @SerializedName("type")
        val type: String? = null,
        @SerialName("value") @SerializedName("value")
        val value: String? = null,
    ) : java.io.Serializable {

        /** The heading shown above the note, from its kind; null when no kind came. */
        val label: Label?
            get() = type?.let { Label(it) }

        /**
         * Wraps the raw kind string. It is turned into display text only when toText is given
         * Resources, so the model itself holds no localised text.
         */
        data class Label(val type: String) : java.io.Serializable {
            /**
             * The kind is compared after uppercasing, so "information" also maps to the localised
             * INFORMATION heading. Any other kind is made readable instead. For example,
             * "SEAT_NOTE" becomes "SEAT NOTE", then "seat note", then "Seat note".
             */
            fun toText(resources: Resources): String = when (type.uppercase()) {
                "INFORMATION" -> resources.getString(R.string.tickets_seat_attribute_information)
                "ROW_MESSAGE" -> resources.getString(R.string.tickets_seat_attribute_row_message)
                else -> type.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
            }
        }
    }

    /** One line of a ticket's price breakdown. */
    @Serializable
    data class BreakdownPrice(
        @SerialName("currency") @SerializedName("currency")
        val currency: String? = null,
        @SerialName("amount") @SerializedName("amount")
        val amount: String? = null,
        @SerialName("type") @SerializedName("type")
        val type: String? = null,
        @SerialName("description") @SerializedName("description")
        val descriptionString: String? = null,
    ) : java.io.Serializable

    /** An action that the tickets screen offers for the event. */
    @Serializable
    data class TicketAction(
        @SerialName("title") @SerializedName("title")
        val title: String? = null,
        @SerialName("url") @SerializedName("url")
        val url: String? = null,
        @SerialName("type") @SerializedName("type")
        val type: String? = null,
    ) : java.io.Serializable

    /** The fan that holds the ticket. */
    @Serializable
    data class FanInfo(
        @SerialName("ticket_holder") @SerializedName("ticket_holder")
        val ticketHolder: String? = null,
        @SerialName("reference_number") @SerializedName("reference_number")
        val referenceNumber: String? = null,
        @SerialName("id") @SerializedName("id")
        val id: String? = null,
        @SerialName("title") @SerializedName("title")
        val title: String? = null,
        @SerialName("first_name") @SerializedName("first_name")
        val firstName: String? = null,
        @SerialName("last_name") @SerializedName("last_name")
        val lastName: String? = null,
        @SerialName("email") @SerializedName("email")
        val email: String? = null,
    ) : java.io.Serializable

    @Serializable
    @Parcelize
    data class EventTicket(
        @SerialName("ticket_id") @SerializedName("ticket_id")
        var mTicketId: String? = null,
        @SerialName("event_id") @SerializedName("event_id")
        var mEventId: String? = null,
        @SerialName("order_id") @SerializedName("order_id")
        var mOrderId: String? = null,
        @SerialName("encoded_order_id") @SerializedName("encoded_order_id")
        var mEncodedOrderId: String? = null,
        @SerialName("legacy_order_id") @SerializedName("legacy_order_id")
        var mLegacyOrderId: String? = null,
        @SerialName("display_order_id") @SerializedName("display_order_id")
        var mDisplayOrderId: String? = null,
        @SerialName("order_status") @SerializedName("order_status")
        var mOrderStatus: String? = null,
        @SerialName("order_source") @SerializedName("order_source")
        var mOrderSource: String? = null,
        @SerialName("purchase_date") @SerializedName("purchase_date")
        var mPurchaseDate: String? = null,
        @SerialName("order_purchase_date") @SerializedName("order_purchase_date")
        var mOrderPurchaseDate: String? = null,
        @SerialName("event_cpr_status") @SerializedName("event_cpr_status")
        var eventCPRStatus: String? = null,
        @SerialName("unique_id") @SerializedName("unique_id")
        var mUniqueId: String? = null,
        @SerialName("seat_id") @SerializedName("seat_id")
        var mSeatId: String? = null,
        @SerialName("section_label") @SerializedName("section_label")
        var mSectionLabel: String? = null,
        @SerialName("row_label") @SerializedName("row_label")
        var mRowLabel: String? = null,
        @SerialName("seat_label") @SerializedName("seat_label")
        var mSeatLabel: String? = null,
        @SerialName("section_label_override") @SerializedName("section_label_override")
        var mSectionLabelOverride: SuppressedLabel? = null,
        @SerialName("row_label_override") @SerializedName("row_label_override")
        var mRowLabelOverride: SuppressedLabel? = null,
        @SerialName("seat_label_override") @SerializedName("seat_label_override")
        var mSeatLabelOverride: SuppressedLabel? = null,
        @SerialName("ticket_type") @SerializedName("ticket_type")
        var mTicketType: TicketType? = null,
        @SerialName("ticket_type_description") @SerializedName("ticket_type_description")
        var mTicketTypeDescription: String? = null,
        @SerialName("seat_type") @SerializedName("seat_type")
        var seatType: SeatType? = null,
        @SerialName("accessible_type") @SerializedName("accessible_type")
        var accessibleType: AccessibleType? = null,
        @SerialName("general_admission") @SerializedName("general_admission")
        var mGeneralAdmission: Boolean = false,
        @SerialName("source") @SerializedName("source")
        var source: EventSource? = null,
        @SerialName("transfer_status") @SerializedName("transfer_status")
        var transferStatus: TransferStatus? = null,
        @SerialName("posting_status") @SerializedName("posting_status")
        var postingStatus: PostingStatus? = null,
        @SerialName("assign_status") @SerializedName("assign_status")
        var assignStatus: AssignStatus? = null,
        @SerialName("exchange_status") @SerializedName("exchange_status")
        var exchangeStatus: String? = null,
        @SerialName("more_actions_status") @SerializedName("more_actions_status")
        var moreActionsStatus: String? = null,
        @SerialName("transfer_id") @SerializedName("transfer_id")
        var mTransferId: String? = null,
        @SerialName("seat_transfer_id") @SerializedName("seat_transfer_id")
        var mSeatTransferId: String? = null,
        @SerialName("seat_posting_id") @SerializedName("seat_posting_id")
        var seatPostingId: String? = null,
        @SerialName("transfer") @SerializedName("transfer")
        var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,
        @SerialName("recipient") @SerializedName("recipient")
        var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,
        @SerialName("posting") @SerializedName("posting")
        var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,
        @SerialName("assign") @SerializedName("assign")
        var assign: AssignSecureTicket? = null,
        @SerialName("delivery") @SerializedName("delivery")
        var delivery: Delivery? = null,
        @SerialName("delivery_service_type") @SerializedName("delivery_service_type")
        var mDeliveryServiceType: String? = null,
        @SerialName("duration_to_delivery_date") @SerializedName("duration_to_delivery_date")
        var durationToDeliveryDate: Long = 0L,
        @SerialName("combined_jwt") @SerializedName("combined_jwt")
        var mCombinedJwt: String? = null,
        @SerialName("vip_text") @SerializedName("vip_text")
        var vipText: String? = null,
        @SerialName("third_party_resale") @SerializedName("third_party_resale")
        var mThirdPartyResale: Boolean = false,
        @SerialName("third_party_seat_qty") @SerializedName("third_party_seat_qty")
        var mThirdPartySeatQty: Int = 0,
        @SerialName("is_attended") @SerializedName("is_attended")
        var isAttended: Boolean = false,
        @SerialName("is_voided_order") @SerializedName("is_voided_order")
        var isVoidedOrder: Boolean = false,
        @SerialName("entry_gate") @SerializedName("entry_gate")
        var entryGate: String? = null,
        @SerialName("render_status") @SerializedName("render_status")
        var renderStatus: String? = null,
        @SerialName("barcode") @SerializedName("barcode")
        var barcode: String? = null,
        @SerialName("is_identity_entry") @SerializedName("is_identity_entry")
        var isIdentityEntry: Boolean = false,
        @SerialName("identity_entry_info_url") @SerializedName("identity_entry_info_url")
        var identityEntryInfoUrl: String? = null,
        @SerialName("host_v3_branding") @SerializedName("host_v3_branding")
        var hostV3Branding: HostV3Branding? = null,
        @SerialName("order_upgrade_eligibility") @SerializedName("order_upgrade_eligibility")
        var orderUpgradeEligibility: Boolean? = null,
        @SerialName("order_upgrade_ineligibility_reason") @SerializedName("order_upgrade_ineligibility_reason")
        var orderUpgradeIneligibilityReason: String? = null,
        @SerialName("is_upgraded") @SerializedName("is_upgraded")
        var isUpgraded: Boolean = false,
        @SerialName("is_in_delayed_status") @SerializedName("is_in_delayed_status")
        var isInDelayedStatus: Boolean = false,
        @SerialName("installment_plan") @SerializedName("installment_plan")
        var installmentPlan: InstallmentPlan? = null,
        @SerialName("is_fake_ticket") @SerializedName("is_fake_ticket")
        var isFakeTicket: Boolean = false,
        @SerialName("metadata") @SerializedName("metadata")
        var metadata: Metadata? = null,
        @SerialName("event_date") @SerializedName("event_date")
        var mEventDate: TmxEventListResponseBody.EventDate? = null,
        @SerialName("streaming_event") @SerializedName("streaming_event")
        var mStreamingEvent: Boolean = false,
        @SerialName("is_product_item") @SerializedName("is_product_item")
        var isProductItem: Boolean = false,
        @SerialName("product_id") @SerializedName("product_id")
        var productId: String? = null,
        @SerialName("print_status") @SerializedName("print_status")
        var mPrintStatus: String? = null,
        @SerialName("print_eligibility") @SerializedName("print_eligibility")
        var mPrintEligibility: String? = null,
        @SerialName("seat_attributes") @SerializedName("seat_attributes")
        var seatAttributes: List<SeatAttributes>? = null,
        @SerialName("added_value") @SerializedName("added_value")
        var addedValue: List<AddedValue>? = null,
        @SerialName("price_breakdown") @SerializedName("price_breakdown")
        var priceBreakdown: List<BreakdownPrice>? = null,
        @SerialName("fan_info") @SerializedName("fan_info")
        var fanInfo: FanInfo? = null,
        @SerialName("order_token") @SerializedName("order_token")
        var orderToken: String? = null,
        @SerialName("variant_sku") @SerializedName("variant_sku")
        var variantSKU: String? = null,
        @SerialName("ref_order_id") @SerializedName("ref_order_id")
        var mRefOrderId: String? = null,
        @SerialName("group_admin") @SerializedName("group_admin")
        var groupAdmin: Boolean = false,
        @SerialName("event_code") @SerializedName("event_code")
        var mEventCode: String? = null,
        // Copied from the event by EventTicketMapper.
        @SerialName("event_name") @SerializedName("event_name")
        var mEventName: String? = null,
        @SerialName("event_description") @SerializedName("event_description")
        var mEventDescription: String? = null,
        @SerialName("event_date_time_description") @SerializedName("event_date_time_description")
        var mEventDateTimeDescription: String? = null,
        @SerialName("event_image_link") @SerializedName("event_image_link")
        var mEventImageLink: String? = null,
        @SerialName("is_past_event") @SerializedName("is_past_event")
        var mIsPastEvent: Boolean = false,
        @SerialName("artist_id") @SerializedName("artist_id")
        var mArtistId: String? = null,
        @SerialName("artist_name") @SerializedName("artist_name")
        var mArtistName: String? = null,
        @SerialName("promoter_branding") @SerializedName("promoter_branding")
        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,
        // Set to 1 from the ticket's posting and transfer status.
        @SerialName("resale_listed_count") @SerializedName("resale_listed_count")
        var mResaleListedCount: Int = 0,
        @SerialName("resale_sold_count") @SerializedName("resale_sold_count")
        var mResaleSoldCount: Int = 0,
        @SerialName("transfer_sent_count") @SerializedName("transfer_sent_count")
        var mTransferSentCount: Int = 0,
        @SerialName("transfer_claimed_count") @SerializedName("transfer_claimed_count")
        var mTransferClaimedCount: Int = 0,
        /** The Discovery id of the event, sent with the analytics of host tickets. */
        @SerialName("disco_event_id") @SerializedName("disco_event_id")
        var mDiscoEventId: String? = null,
        /** The URL that the sell button opens instead of the resale flow, when one came. */
        @SerialName("sell_button_override_url") @SerializedName("sell_button_override_url")
        var sellButtonOverrideURL: String? = null,
    ) : java.io.Serializable, Parcelable {

        /** The id of the event the ticket is for. */
        val eventId: String?
            get() = mEventId

        /** True for a parking ticket delivered through ParkWhiz. */
        val isParkwhiz: Boolean
            get() = com.dranotix.tickets.TmxConstants.Tickets.TICKET_DELIVERY_TYPE_PARKWHIZ.equals(mDeliveryServiceType, true)

        /** True when upgrade eligibility came and says yes. */
        val isOrderEligibleForUpgrade: Boolean
            get() = orderUpgradeEligibility == true

        /** The venue's name, copied from the event. */
        @SerialName("venue") @SerializedName("venue")
        var mVenue: String? = null

        /** The venue's further details, copied from the event. */
        @SerialName("venue_details") @SerializedName("venue_details")
        var mVenueDetails: String? = null

        /** The venue's address on one line, copied from the event. */
        @SerialName("street_city_region_postal_code") @SerializedName("street_city_region_postal_code")
        var streetCityRegionPostalCode: String? = null

        /** True when the event allows face-to-face exchange, copied from the event. */
        @SerialName("is_f2f_exchange_enabled") @SerializedName("is_f2f_exchange_enabled")
        var mIsF2FExchangeEnabled: Boolean = false

        // Held as Int, so the JSON must carry a number here, unlike the hex strings of
        // HostV3Branding.ColorState. It is null when none came.
        @SerialName("vip_color") @SerializedName("vip_color")
        var vipColor: Int? = null

        /** The notes the venue prints on the ticket. */
        @SerialName("ticket_lines") @SerializedName("ticket_lines")
        var mTicketLines: List<String>? = null

        /** Text lines shown on the ticket face. */
        @SerialName("ticket_text_lines") @SerializedName("ticket_text_lines")
        var ticketLines: List<String>? = null

        /** The barcode text to show on the ticket. */
        @SerialName("display_barcode") @SerializedName("display_barcode")
        var displayBarcode: String? = null

        // The face price as a Float. A missing key leaves 0f, so a free ticket and an unpriced one
        // read the same.
        @SerialName("ticket_price") @SerializedName("ticket_price")
        var mTicketPrice: Float = 0f

        // The currency text as it came for this ticket, null when none was sent. Nothing here
        // parses or checks it.
        @SerialName("currency") @SerializedName("currency")
        var mCurrency: String? = null

        // The ticket's terms text as it came, null when none was sent.
        @SerialName("terms") @SerializedName("terms")
        var mTerms: String? = null

        // The background images of the ticket in the order they came, null when the key is absent.
        @SerialName("ticket_background_images") @SerializedName("ticket_background_images")
        var ticketBackgroundImages: List<TicketBackgroundImage>? = null

        // The variant's name, sent beside the variantSKU held in the constructor. It is null when
        // none came.
        @SerialName("variant_name") @SerializedName("variant_name")
        var variantName: String? = null

        /** The ticket type as its text ("" for an unknown type). */
        val ticketTypeString: String?
            get() = mTicketType?.let { TicketType.toText(it) }

        /** The seat type as its name. */
        val seatTypeString: String?
            get() = seatType?.name

        // A read-only alias of addedValue. It returns the same list reference, null when none
        // came.
        val addedValues: List<AddedValue>?
            get() = addedValue

        // A read-only alias of seatAttributes. It returns the same reference, null when none came.
        val mSeatAttributes: List<SeatAttributes>?
            get() = seatAttributes

        // A read-only alias of priceBreakdown. It returns the same reference, null when none came.
        val ticketPriceBreakdown: List<BreakdownPrice>?
            get() = priceBreakdown

        // A read-only alias of fanInfo. It returns the same object, null when none came.
        val mFanInfo: FanInfo?
            get() = fanInfo

        /** The delivery's barcode image URL. */
        val barcodeUrl: String?
            get() = delivery?.mBarcodeUrl

        /** The accessible type, NONE when none came. */
        val accessibleTypeValue: AccessibleType
            get() = accessibleType ?: AccessibleType.NONE

        /** True when the ticket is delivered by the big game's own service. */
        fun isSuperbowl(): Boolean = "SUPERBOWL".equals(mDeliveryServiceType, true)

        /** The face price as the analytics read it. */
        val ticketPrice: Float
            get() = mTicketPrice


        /** The host's branding of the ticket: the colours of its way-finding band. */
        @Serializable
        data class HostV3Branding(
            @SerialName("way_finding") @SerializedName("way_finding")
            val wayFinding: WayFinding? = null,
        ) : java.io.Serializable {
            /**
             * Groups the way-finding colours. A null colors means the host sent no way-finding
             * colours.
             */
            @Serializable
            data class WayFinding(
                @SerialName("colors") @SerializedName("colors")
                val colors: Colors? = null,
            ) : java.io.Serializable

            /**
             * The three colour slots of the way-finding band. Each may be null independently, so
             * readers have to fall back slot by slot.
             */
            @Serializable
            data class Colors(
                @SerialName("background") @SerializedName("background")
                val background: ColorState? = null,
                @SerialName("label") @SerializedName("label")
                val label: ColorState? = null,
                @SerialName("foreground") @SerializedName("foreground")
                val foreground: ColorState? = null,
            ) : java.io.Serializable

            /** A colour (as a hex string) for the active state. */
            @Serializable
            data class ColorState(
                @SerialName("active") @SerializedName("active")
                val active: String? = null,
            ) : java.io.Serializable
        }

        /** A label the venue asks to hide or replace. */
        @Serializable
        data class SuppressedLabel(
            @SerialName("suppressed") @SerializedName("suppressed")
            var mSuppressed: Boolean? = null,
            @SerialName("value") @SerializedName("value")
            var mValue: String? = null,
        ) : java.io.Serializable

        // Holds the link where the fan manages the installment plan of the order. It is null when
        // none came.
        @Serializable
        data class InstallmentPlan(
            @SerialName("management_url") @SerializedName("management_url")
            val managementURL: String? = null,
        ) : java.io.Serializable

        // Extra data about the ticket. Here it holds only segmentation.
        @Serializable
        data class Metadata(
            @SerialName("segmentation") @SerializedName("segmentation")
            val segmentation: Segmentation? = null,
        ) : java.io.Serializable {
            /**
             * The price codes that segment the ticket, as the server sent them. They are null when
             * the key is absent.
             */
            @Serializable
            data class Segmentation(
                @SerialName("price_codes") @SerializedName("price_codes")
                val priceCodes: List<String>? = null,
            ) : java.io.Serializable
        }

        /** Something that comes with the ticket (parking, merchandise, ...). */
        @Parcelize
        @Serializable
        data class AddedValue(
            @SerialName("title") @SerializedName("title")
            val title: String? = null,
            @SerialName("description") @SerializedName("description")
            val description: String? = null,
            @SerialName("amount") @SerializedName("amount")
            val amount: String? = null,
            @SerialName("symbol") @SerializedName("symbol")
            val symbol: String? = null,
            @SerialName("barcode") @SerializedName("barcode")
            val barcode: String? = null,
            @SerialName("type") @SerializedName("type")
            val type: String? = null,
        ) : java.io.Serializable, Parcelable {

            /** The voucher's heading. */
            val label: String?
                get() = title
        }

        // Decoded by constant name in both libraries, so the JSON strings must match these names
        // exactly.
        @Serializable
        enum class TransferStatus { AVAILABLE, NOT_AVAILABLE, INELIGIBLE, PENDING, COMPLETE }

        // The resale posting state of the ticket, decoded by exact constant name like the other
        // status enums.
        @Serializable
        enum class PostingStatus {
            AVAILABLE, NOT_AVAILABLE, POSTED, PENDING_POSTED, PENDING_CANCELLED, CANCELLED,
            PENDING_SOLD, SOLD
        }

        // Whether the ticket can be assigned. It has only two values, and null means no status
        // came.
        @Serializable
        enum class AssignStatus { AVAILABLE, NOT_AVAILABLE }

        // accessibleTypeValue reads a null here as NONE. UNKNOWN is a separate value that only
        // comes from the JSON itself.
        @Serializable
        enum class AccessibleType {
            NONE, WHEELCHAIR_ACCESSIBLE, AMBULANT_DISABLED, ESSENTIAL_COMPANION, HEARING_IMPAIRED,
            SIGHT_IMPAIRED, SIGHT_HEARING_IMPAIRED, UNKNOWN
        }

        /** Whether the seat is reserved or general admission. */
        @Serializable
        enum class SeatType { Reserved, GeneralAdmission }

        /**
         * The kind of ticket. The text that came is kept for a kind the app doesn't know
         * ([Unspecified]); a missing or empty value reads as [Unknown].
         */
        @Serializable(with = TicketTypeSerializer::class)
        @JsonAdapter(TicketTypeGsonAdapter::class)
        sealed class TicketType : java.io.Serializable {
            /**
             * Each object type below defines readResolve. Java deserialization of a
             * java.io.Serializable object otherwise builds a new instance. These are plain
             * objects, so equality is identity, and a fresh copy would fail every `==` and `when`
             * check. toText's lookup with known.entries.first would then throw. Returning the
             * singleton keeps those checks working after a Serializable round trip.
             */
            object AllocatedTicket : TicketType() {
                /**
                 * Private, because Java serialization finds and calls readResolve reflectively.
                 * The same holds for each object below.
                 */
                private fun readResolve(): Any = AllocatedTicket
            }
            object EventTicket : TicketType() {
                private fun readResolve(): Any = EventTicket
            }
            object Membership : TicketType() {
                private fun readResolve(): Any = Membership
            }
            object SeasonTicket : TicketType() {
                private fun readResolve(): Any = SeasonTicket
            }
            object Upsell : TicketType() {
                private fun readResolve(): Any = Upsell
            }
            object Vip : TicketType() {
                private fun readResolve(): Any = Vip
            }
            object Reserved : TicketType() {
                private fun readResolve(): Any = Reserved
            }
            /**
             * The result of fromText for null or empty text. It has no entry in known, so toText
             * handles it separately and writes "".
             */
            object Unknown : TicketType() {
                private fun readResolve(): Any = Unknown
            }
            /**
             * Keeps the text exactly as it came, with its case unchanged, for a kind that is not
             * in known. It is a data class, so equality is by text and it needs no readResolve.
             */
            data class Unspecified(val text: String) : TicketType()

            /**
             * Holds the mapping between the wire text and the types. Both serializers use it.
             */
            companion object {
                /**
                 * The keys are uppercase. fromText uppercases its input before the lookup, and
                 * toText writes these keys back. Every object except Unknown needs an entry here,
                 * otherwise toText throws for it.
                 */
                private val known = mapOf(
                    "ALLOCATED_TICKET" to AllocatedTicket,
                    "EVENT_TICKET" to EventTicket,
                    "MEMBERSHIP" to Membership,
                    "SEASON_TICKET" to SeasonTicket,
                    "UPSELL" to Upsell,
                    "VIP" to Vip,
                    "RESERVED" to Reserved,
                )

                /**
                 * A null or empty input gives Unknown. Any other input is uppercased and looked
                 * up. For example, "season_ticket" gives SeasonTicket, while "PARKING_PASS" has no
                 * key and gives Unspecified("PARKING_PASS").
                 */
                fun fromText(text: String?): TicketType = when {
                    // Empty text counts as missing, so "" and null both become Unknown.
                    text.isNullOrEmpty() -> Unknown
                    else -> known[text.uppercase()] ?: Unspecified(text)
                }

                /**
                 * The inverse of fromText. A known object writes its uppercase key, and
                 * Unspecified writes back its original text. So "vip" reads as Vip and is written
                 * as "VIP", while "parking_pass" survives the round trip unchanged.
                 */
                fun toText(type: TicketType): String = when (type) {
                    is Unspecified -> type.text
                    // Unknown has to be matched before the else branch. It is not a value in
                    // known, so the first lookup would throw NoSuchElementException for it.
                    Unknown -> ""
                    else -> known.entries.first { it.value == type }.key
                }
            }
        }
    }
}

/** Reads and writes [TmxEventTicketsResponseBody.EventTicket.TicketType] as its text. */
internal object TicketTypeSerializer : KSerializer<TmxEventTicketsResponseBody.EventTicket.TicketType> {
    /**
     * Declares the type as a primitive string in the JSON, so it appears as a bare string, not as
     * an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TicketType", PrimitiveKind.STRING)

    /**
     * kotlinx.serialization deals with a JSON null on the nullable mTicketType field before it
     * calls this serializer. An absent key keeps the default null. Only an actual string reaches
     * fromText, where "" becomes Unknown.
     */
    override fun deserialize(decoder: Decoder): TmxEventTicketsResponseBody.EventTicket.TicketType =
        TmxEventTicketsResponseBody.EventTicket.TicketType.fromText(decoder.decodeString())

    /**
     * Writes the text that toText produces. An Unknown value is written as an empty string, not as
     * null.
     */
    override fun serialize(encoder: Encoder, value: TmxEventTicketsResponseBody.EventTicket.TicketType) {
        encoder.encodeString(TmxEventTicketsResponseBody.EventTicket.TicketType.toText(value))
    }
}

/** Gson's form of [TmxEventTicketsResponseBody.EventTicket.TicketType], the text that the tickets API sends. */
internal class TicketTypeGsonAdapter : TypeAdapter<TmxEventTicketsResponseBody.EventTicket.TicketType>() {
    override fun write(out: JsonWriter, value: TmxEventTicketsResponseBody.EventTicket.TicketType?) {
        // A null value is written as JSON null. Any other value goes through toText, so Unknown is
        // written as "".
        if (value == null) out.nullValue() else out.value(TmxEventTicketsResponseBody.EventTicket.TicketType.toText(value))
    }

    /**
     * A JSON null is consumed with nextNull so the reader moves past it, and fromText(null) then
     * gives Unknown. A string is passed to fromText as it came.
     */
    override fun read(reader: JsonReader): TmxEventTicketsResponseBody.EventTicket.TicketType =
        TmxEventTicketsResponseBody.EventTicket.TicketType.fromText(
            if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null } else reader.nextString()
        )
}
