package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

/**
 * The resale postings of an event, as the tickets API's postings call returns them.
 */
@kotlinx.serialization.Serializable
data class TmxPostingDetailsResponseBody(
    @SerialName("postings") @SerializedName("postings") val postings: List<TmxPostingItem>? = null,
) : Serializable {

    /** One posting: when it was listed, its prices and the tickets it lists. */
    @kotlinx.serialization.Serializable
    data class TmxPostingItem(
        @SerialName("posting_id") @SerializedName("posting_id") val postingId: String? = null,
        @SerialName("add_datetime") @SerializedName("add_datetime") val addDatetime: String? = null,
        @SerialName("ticket_price") @SerializedName("ticket_price") val ticketPrice: TmxPrice? = null,
        @SerialName("payout_price") @SerializedName("payout_price") val payoutPrice: TmxPrice? = null,
        @SerialName("buyer_price") @SerializedName("buyer_price") val buyerPrice: TmxPrice? = null,
        @SerialName("tickets") @SerializedName("tickets") val tickets: List<TmxPostingTicket>? = null,
    ) : Serializable

    /** An amount with its currency code. */
    @kotlinx.serialization.Serializable
    data class TmxPrice(
        @SerialName("amount") @SerializedName("amount") val amount: String? = null,
        @SerialName("currency") @SerializedName("currency") val currency: String? = null,
    ) : Serializable

    /** A ticket of a posting. */
    @kotlinx.serialization.Serializable
    data class TmxPostingTicket(
        @SerialName("ticket_id") @SerializedName("ticket_id") val ticketId: String? = null,
        @SerialName("seat_label") @SerializedName("seat_label") val seatLabel: String? = null,
        @SerialName("section_label") @SerializedName("section_label") val sectionLabel: String? = null,
        @SerialName("row_label") @SerializedName("row_label") val rowLabel: String? = null,
        @SerialName("ticket_type") @SerializedName("ticket_type") val ticketType: String? = null,
        @SerialName("transfer_status") @SerializedName("transfer_status") val transferStatus: String? = null,
        @SerialName("posting_status") @SerializedName("posting_status") val postingStatus: String? = null,
        @SerialName("seat_posting_id") @SerializedName("seat_posting_id") val seatPostingId: String? = null,
        @SerialName("order_id") @SerializedName("order_id") val orderId: String? = null,
        @SerialName("barcode") @SerializedName("barcode") val barcode: String? = null,
        @SerialName("barcode_url") @SerializedName("barcode_url") val barcodeUrl: String? = null,
        @SerialName("ticket_price") @SerializedName("ticket_price") val ticketPrice: String? = null,
        @SerialName("render_status") @SerializedName("render_status") val renderStatus: String? = null,
        @SerialName("source") @SerializedName("source") val mSource: String? = null,
    ) : Serializable
}
