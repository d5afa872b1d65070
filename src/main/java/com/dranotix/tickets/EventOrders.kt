/*
 * Wraps an optional event and an optional order list so they can travel in an Android Parcel.
 * writeToParcel writes the event as a Serializable, then a presence flag, then a count and each
 * order, and CREATOR reads them back in that same order, so both sides must change together.
 */
package com.dranotix.tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

data class EventOrders(
    val event: TmxEventListResponseBody.TmEvent?,
    val orders: List<TicketsModuleDelegate.Order>?
) : Parcelable {

    companion object {
        @Suppress("unused") // use by parcel
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventOrders> {
            override fun createFromParcel(parcel: Parcel): EventOrders {
                val event = parcel.readSerializable() as TmxEventListResponseBody.TmEvent?
                val orders = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    List(size) {
                        TicketsModuleDelegate.Order.CREATOR.createFromParcel(parcel)
                    }
                }
                return EventOrders(event, orders)
            }

            override fun newArray(size: Int): Array<EventOrders?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(event)
        // A null list writes only 0, while an empty list writes 1 then 0 and reads back as an
        // empty list, not null.
        if(orders == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orders.count())
            orders.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
