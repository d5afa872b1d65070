/*
 * Holds the request body for starting a ticket transfer. Gson maps it to JSON through the
 * SerializedName keys, and Android passes it between components as a Parcelable. The outer
 * writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads them back
 * in that same order. The nullable Boolean, the ProductItem list and the recipient each get an int
 * presence flag first. Nested items are written inline by calling their own writeToParcel, so any
 * change to field order must be made in both methods.
 */
package com.dranotix.tickets.transfer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InitiateTransferPostBody(
    @SerializedName("event_id") var eventId: String? = null,
    @SerializedName("order_token") var orderToken: String? = null,
    @SerializedName("encoded_order_id") var encodedOrderId: String? = null,
    @SerializedName("seat_transfer_ids") var seatTransferIds: List<String>? = null,
    @SerializedName("ticket_ids") var ticketIds: List<String>? = null,
    @SerializedName("is_display_price") var isDisplayPrice: Boolean? = null,
    @SerializedName("product_items") var productItems: List<ProductItem>? = null,
    @SerializedName("note") var note: String? = null,
    @SerializedName("recipient") var recipient: TransferRecipient? = null
) : Parcelable {

    data class ProductItem(
        @SerializedName("id") var id: String,
        @SerializedName("product_id") var productId: String,
        @SerializedName("variant_sku") var variantSku: String
    ) : Parcelable {

        /**
         * The three strings are written in constructor order, which is the order
         * ProductItem.Creator reads them back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(productId)
            parcel.writeString(variantSku)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ProductItem> {
            /**
             * The !! throws if a slot holds null. That cannot come from writeToParcel, because all
             * three fields are non-null Strings.
             */
            override fun createFromParcel(parcel: Parcel): ProductItem = ProductItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ProductItem?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductItem> = Creator()
        }
    }

    data class TransferRecipient(
        @SerializedName("first_name") var firstName: String?,
        @SerializedName("last_name") var lastName: String?,
        @SerializedName("email") var email: String?,
        @SerializedName("phone") var phone: String?
    ) : Parcelable {

        /**
         * No presence flags are needed here, because writeString accepts null and readString
         * returns it as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(email)
            parcel.writeString(phone)
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<TransferRecipient> {
            override fun createFromParcel(parcel: Parcel): TransferRecipient {
                return TransferRecipient(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TransferRecipient?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransferRecipient> = Creator()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        parcel.writeString(orderToken)
        parcel.writeString(encodedOrderId)
        // For a null list, writeStringList writes a length of -1, and createStringArrayList turns
        // that back into null.
        parcel.writeStringList(seatTransferIds)
        parcel.writeStringList(ticketIds)
        // A Boolean? takes one or two ints: true gives 1,1; false gives 1,0; null gives just 0.
        // The Creator reads the second int only when the first is non-zero.
        isDisplayPrice?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: let {
            parcel.writeInt(0)
        }
        // Two items give 1, 2, then each item's three strings; a null list gives only 0. No class
        // name is written, so the reader must know to use ProductItem.CREATOR.
        productItems?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (productItem in it) {
                productItem.writeToParcel(parcel, flags)
            }
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeString(note)
        // The recipient's four strings follow its flag inline, the same way product items are
        // written.
        recipient?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: let {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<InitiateTransferPostBody> {
        override fun createFromParcel(parcel: Parcel): InitiateTransferPostBody {
            return InitiateTransferPostBody(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                // Nullable values are preceded by a presence flag
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) {
                    // MutableList(n) runs the lambda n times in index order, and each call reads
                    // the next ProductItem from the parcel's current position.
                    MutableList(parcel.readInt()) {
                        ProductItem.CREATOR.createFromParcel(parcel)
                    }
                } else null,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // This reads the recipient fields inline to match the writer, so it must stay
                    // the last read.
                    TransferRecipient.CREATOR.createFromParcel(parcel)
                } else null
            )
        }

        override fun newArray(size: Int): Array<InitiateTransferPostBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitiateTransferPostBody> = Creator()
    }
}
