/*
 * Converts between a JSON array of transfer records and a mutable list of TmxTransferDetailItem
 * using Gson, whose @SerializedName annotations map snake_case keys onto the item, recipient and
 * ticket classes. The classes also carry kotlinx @Serializable and implement java.io.Serializable
 * with fixed serialVersionUID values, so the same objects can pass through those mechanisms too.
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.serialization.Serializable

class TmxTransferDetailsResponseBody {

    companion object {
        /**
         * The anonymous TypeToken keeps the generic element type at runtime; without it Gson would
         * fill the list with LinkedTreeMap objects instead of items. A null response yields null.
         */
        fun fromJson(response: String?): MutableList<TmxTransferDetailItem>? {
            return Gson().fromJson<MutableList<TmxTransferDetailItem>>(
                response,
                object : TypeToken<MutableList<TmxTransferDetailItem>>() {}.type
            )
        }

        /**
         * Gson writes a null list as the text "null" rather than throwing.
         */
        fun toJson(tmxTransferDetailItems: MutableList<TmxTransferDetailItem>?): String {
            return Gson().toJson(tmxTransferDetailItems)
        }
    }

    @Serializable
    data class TmxTransferDetailItem(
        @SerializedName("transfer_id") val transferId: String? = null,
        @SerializedName("expiration_date") val expirationDate: String? = null,
        @SerializedName("transfer_date") val transferDate: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("tickets") val tickets: MutableList<Ticket>? = ArrayList<Ticket>(),
        @SerializedName("ticket_count") val ticketCount: Int = 0,
        @SerializedName("recipient") val recipient: Recipient? = Recipient(),
        @SerializedName("row_label") val rowLabel: String? = "",
        @SerializedName("section_label") val sectionLabel: String? = "",
        @SerializedName("start_seat_number") val startSeatNumber: String? = "",
        @SerializedName("end_seat_number") val endSeatNumber: String? = "",
        val refOrderId: String? = null
    ) : java.io.Serializable {
        companion object {
            /**
             * Changing this value makes previously Java-serialized instances fail to deserialize.
             */
            private const val serialVersionUID: Long = 1409902175734816597L
        }

        @Serializable
        data class Recipient(
            @SerializedName("first_name") val mFirstName: String? = null,
            @SerializedName("last_name") val mLastName: String? = null,
            @SerializedName("email") val mEmail: String? = null
        ) :
            java.io.Serializable {
            companion object {
                private const val serialVersionUID: Long = 1409902175734816595L
            }
        }

        /**
         * seatId is private, but Gson reads and writes fields reflectively, so it still
         * round-trips; seatType is keyed as "seatType".
         */
        @Serializable
        data class Ticket(
            @SerializedName("event_id") var eventId: String? = null,
            @SerializedName("event_name") var eventName: String? = null,
            @SerializedName("seat_label") var seatLabel: String? = null,
            @SerializedName("seat_id") private var seatId: String? = null,
            @SerializedName("section_label") var sectionLabel: String? = null,
            @SerializedName("row_label") var rowLabel: String? = null,
            @SerializedName("ticket_price") var ticketPrice: Int? = 0,
            @SerializedName("order_id") var orderId: String? = null,
            var seatType: String? = ""
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID: Long = 1409902175734816596L
            }

            // Falls back to 0 when the seat label is missing or not numeric.
            fun getTicketSeatNumber(): Int {
                var mTicketSeat = 0
                if (!seatLabel.isNullOrEmpty()) {
                    try {
                        // For example, "12" gives 12 and "-3" gives -3, while "12A" or " 12" throw
                        // and leave the result at 0.
                        mTicketSeat = seatLabel!!.toInt()
                    } catch (e: NumberFormatException) {
                    }
                }
                return mTicketSeat
            }
        }
    }
}
