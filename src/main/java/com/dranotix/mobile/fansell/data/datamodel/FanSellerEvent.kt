/*
 * Carries one ticket posting's event, order and price details as strings, plus an integer ticket
 * count, and makes them Parcelable. writeToParcel writes all seventeen fields in declaration
 * order, and Creator.createFromParcel reads them back in that same order, so the two must change
 * together. Android looks up the CREATOR field to rebuild instances from a Parcel.
 */
package com.dranotix.mobile.fansell.data.datamodel

import android.os.Parcel
import android.os.Parcelable

data class FanSellerEvent(
    val email: String,
    val eventId: String,
    val imageUrl: String,
    val orderId: String,
    val ticketId: String,
    val postingId: String,
    val eventName: String,
    val eventTime: String,
    val venueName: String,
    val seat: String,
    val ticketCount: Int,
    val postingStatus: String,
    val ticketPrice: String,
    val postingDate: String,
    val listingPrice: String,
    val feePrice: String,
    val payoutPrice: String
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable lookup needs instead of
         * a companion getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FanSellerEvent> = Creator()
    }

    class Creator : Parcelable.Creator<FanSellerEvent> {
        override fun createFromParcel(parcel: Parcel): FanSellerEvent {
            // Reads in exactly the order writeToParcel writes; each !! throws a
            // NullPointerException if a string slot reads back as null.
            return FanSellerEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FanSellerEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(eventId)
        dest.writeString(imageUrl)
        dest.writeString(orderId)
        dest.writeString(ticketId)
        dest.writeString(postingId)
        dest.writeString(eventName)
        dest.writeString(eventTime)
        dest.writeString(venueName)
        dest.writeString(seat)
        // ticketCount is the only int, in the eleventh slot; reading it with readString would
        // shift every later field.
        dest.writeInt(ticketCount)
        dest.writeString(postingStatus)
        dest.writeString(ticketPrice)
        dest.writeString(postingDate)
        dest.writeString(listingPrice)
        dest.writeString(feePrice)
        dest.writeString(payoutPrice)
    }
}
