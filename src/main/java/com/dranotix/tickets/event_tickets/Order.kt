/*
 * Holds one order's ids and venue position, and moves them between components as a Parcel by hand.
 * writeToParcel and CREATOR must stay in the same order: four strings, then a flag int, then two
 * doubles only when the flag is 1.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TicketsModuleDelegate

/**
 * One order of the event's tickets, as the ticket modules see it: its identifiers and the place of
 * its venue.
 */
data class Order(
    val orderId: String?,
    val displayOrderId: String?,
    val encodedOrderId: String?,
    val legacyOrderId: String?,
    val latLng: TicketsModuleDelegate.LatLng?,
) : Parcelable {

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(displayOrderId)
        dest.writeString(encodedOrderId)
        dest.writeString(legacyOrderId)
        // The flag tells the reader whether coordinates follow: 0 means no position, 1 means
        // latitude and then longitude.
        if (latLng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latLng.latitude)
            dest.writeDouble(latLng.longitude)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            // Kotlin evaluates arguments left to right, so the reads follow the order of the
            // writes, and the flag is read before either double.
            override fun createFromParcel(parcel: Parcel): Order = Order(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else TicketsModuleDelegate.LatLng(parcel.readDouble(), parcel.readDouble())
            )

            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
