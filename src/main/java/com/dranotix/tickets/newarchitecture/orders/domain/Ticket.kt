/*
 * Models an order's ticket as an immutable value, with nested data classes for delivery,
 * assignment, posting and pricing details and an enum for each status. Equality comes from the
 * generated equals and hashCode, so tickets with the same field values are equal.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import java.time.ZonedDateTime

/**
 * Each seat label (section, row, seat) pairs a nullable string with a nullable SuppressedLabel
 * override, and nothing here picks between them, so callers must decide which to show. Every
 * status field is nullable, so null is a state distinct from NOT_AVAILABLE.
 */
data class Ticket(
    val id: String,
    val isScanned: Boolean,
    val transferStatus: TransferStatus?,
    val orderStatus: OrderStatus?,
    val assignStatus: AssignStatus?,
    val postingStatus: PostingStatus?,
    val exchangeStatus: ExchangeStatus?,
    val moreActionsStatus: MoreActionsStatus?,

    val vipText: String,
    val thirdPartyResale: Boolean,
    val thirdPartySeatQty: Int,
    val isVoidedOrder: Boolean,
    val ticketType: TicketType?,
    val ticketTypeDescription: String,

    val isOrderEligibleForUpgrade: Boolean,
    val hasUpgradeEligibilityData: Boolean,

    val isUpgraded: Boolean,
    val isInDelayedStatus: Boolean,
    val installmentPlanManagementUrl: String?,

    val isFakeTicket: Boolean,

    val sectionLabel: String?,
    val sectionLabelOverride: SuppressedLabel?,
    val priceCodes: List<String>?,

    val rowLabel: String?,
    val rowLabelOverride: SuppressedLabel?,

    val seatLabel: String?,
    val seatLabelOverride: SuppressedLabel?,

    val recipient: Recipient,
    val deliveryInfo: DeliveryInfo,
    val postingInfo: PostingInfo,
    val assignInfo: AssignInfo?,

    val eventDate: ZonedDateTime?,
    val isStreamingEvent: Boolean,
    val isGeneralAdmission: Boolean
) {
    /**
     * vendorUrl and vendorName default to empty strings, so callers without a vendor can omit
     * them, while the other strings have no default and must always be passed.
     */
    data class DeliveryInfo(
        val type: DeliveryInfoType?,
        val serviceType: DeliveryInfoServiceType?,
        val date: String,
        val thirdPartyUrl: String,
        val trackingNumberUPS: String,
        val streamUrl: String,
        val durationToDeliveryDate: Long,
        val barcodeUrl: String,
        val vendorUrl: String = "",
        val vendorName: String = ""
    ) {
        enum class DeliveryInfoType {SUPERBOWL, UPS, FLASH_SEAT, MOBILE_TRANSFER, THIRD_PARTY, THIRD_PARTY_PRIMARY_URL, PARKWHIZ, THIRD_PARTY_PRIMARY_EMAIL, THIRD_PARTY_PRIMARY_WILL_CALL }
        enum class DeliveryInfoServiceType { NONE, UNKNOWN, BOX_OFFICE, PRINT_AT_HOME,SENT_BY_MAIL, CREDIT_CARD }
    }
    /**
     * Carries its own Recipient, separate from Ticket.recipient, and hasSender is false unless the
     * caller passes it.
     */
    data class AssignInfo(
        val assignType: AssignType?, // self or other
        val recipient: Recipient,
        val isDependent: Boolean,
        val status: Status,
        val isSender: Boolean,
        val hasSender: Boolean = false
    ) {
        enum class Status { AVAILABLE,  NOT_AVAILABLE, PENDING, ACCEPTED, SCANNED }
        enum class AssignType { SELF, OTHER}
    }
    data class PostingInfo(
        val soldDate: String,
        val ticketPrice: Price,
        val buyerPrice: Price
    )

    /**
     * Unlike the other types, both fields are var, so changing one after construction also changes
     * the equals and hashCode of this Price and of any PostingInfo holding it.
     */
    data class Price (
        var currency: String,
        var amount: String
    )

    data class Recipient(
        val firstName: String,
        val lastName: String,
        val email: String,
        val phone: String?
    )

    /**
     * Both fields are nullable, so an override may have a flag, a value, both or neither.
     */
    data class SuppressedLabel(
        val suppressed: Boolean?,
        val value: String?
    )

    enum class TransferStatus { AVAILABLE, NOT_AVAILABLE, INELIGIBLE, PENDING, COMPLETE }
    enum class OrderStatus { COMPLETED, CONFIRMED, NOTIFICATION, FAILED, REFUNDED }
    enum class AssignStatus {AVAILABLE, NOT_AVAILABLE}
    enum class PostingStatus { AVAILABLE, NOT_AVAILABLE, POSTED, PENDING_POSTED, PENDING_CANCELLED, CANCELLED, PENDING_SOLD, SOLD }
    enum class ExchangeStatus { AVAILABLE, NOT_AVAILABLE }
    enum class MoreActionsStatus { AVAILABLE, NOT_AVAILABLE }
}
