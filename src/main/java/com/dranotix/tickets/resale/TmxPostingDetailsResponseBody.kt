package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The resale postings of an event, as the tickets API's postings call returns them.
 */
data class TmxPostingDetailsResponseBody(
    @SerializedName("postings") val postings: List<TmxPostingItem>? = null,
) : Serializable {

    /** One posting: when it was listed, its prices and the tickets it lists. */
    data class TmxPostingItem(
        @SerializedName("posting_id") val postingId: String? = null,
        @SerializedName("add_datetime") val addDatetime: String? = null,
        @SerializedName("ticket_price") val ticketPrice: TmxPrice? = null,
        @SerializedName("payout_price") val payoutPrice: TmxPrice? = null,
        @SerializedName("buyer_price") val buyerPrice: TmxPrice? = null,
        @SerializedName("tickets") val tickets: List<TmxPostingTicket>? = null,
    ) : Serializable

    /** An amount with its currency code. */
    data class TmxPrice(
        @SerializedName("amount") val amount: String? = null,
        @SerializedName("currency") val currency: String? = null,
    ) : Serializable

    /** A ticket of a posting. */
    data class TmxPostingTicket(
        @SerializedName("ticket_id") val ticketId: String? = null,
        @SerializedName("seat_label") val seatLabel: String? = null,
        @SerializedName("section_label") val sectionLabel: String? = null,
        @SerializedName("row_label") val rowLabel: String? = null,
        @SerializedName("ticket_type") val ticketType: String? = null,
        @SerializedName("transfer_status") val transferStatus: String? = null,
        @SerializedName("posting_status") val postingStatus: String? = null,
        @SerializedName("seat_posting_id") val seatPostingId: String? = null,
        @SerializedName("order_id") val orderId: String? = null,
        @SerializedName("barcode") val barcode: String? = null,
        @SerializedName("barcode_url") val barcodeUrl: String? = null,
        @SerializedName("ticket_price") val ticketPrice: String? = null,
        @SerializedName("render_status") val renderStatus: String? = null,
        @SerializedName("source") val mSource: String? = null,
    ) : Serializable
}
