/*
 * Resale posting price that Gson maps from the JSON keys currency, amount and amountInCents. It is
 * Parcelable by hand, through writeToParcel and the CREATOR companion.
 */
package com.dranotix.tickets.resale

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResalePostingPrice(
    @SerializedName("currency")
    var mCurrency: String? = null,
    @SerializedName("amount")
    var mAmount: String? = null,
    @SerializedName("amountInCents")
    var mAmountInCents: Int = 0,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is currency, amount, cents; createFromParcel must read in this same order or
     * fields get mismatched.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(mCurrency)
        parcel.writeString(mAmount)
        parcel.writeInt(mAmountInCents)
    }

    companion object CREATOR : Parcelable.Creator<ResalePostingPrice> {
        override fun createFromParcel(parcel: Parcel): ResalePostingPrice {
            val currency = parcel.readString()
            val amount = parcel.readString()
            val amountInCents = parcel.readInt()
            return ResalePostingPrice(currency, amount, amountInCents)
        }

        override fun newArray(size: Int): Array<ResalePostingPrice?> {
            return arrayOfNulls(size)
        }
    }

}
