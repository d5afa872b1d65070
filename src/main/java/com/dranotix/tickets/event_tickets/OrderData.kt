/*
 * Holds an optional order with its tickets, converts them to the delegate's order info, and writes
 * and reads both through a Parcel. The secondary constructor must read the fields in exactly the
 * order writeToParcel writes them: an order marker, the order if present, the ticket count, then
 * each ticket.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import kotlinx.parcelize.parcelableCreator

data class OrderData(val order: Order?, val tickets: List<EventTicket>) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    Order.CREATOR.createFromParcel(parcel)
                }
            },
            (0 until parcel.readInt()).map {
                parcelableCreator<EventTicket>().createFromParcel(parcel)
            }
    )

    /**
     * A missing order yields empty order IDs and a null encoded ID and region.
     */
    fun toOrderInfo(): TicketsModuleDelegate.OrderInfo =
            TicketsModuleDelegate.OrderInfo(
                orderID = order?.orderId ?: "",
                displayOrderID = order?.displayOrderId ?: "",
                encodedOrderID = order?.encodedOrderId ,
                apiEndPointRegion = order?.latLng
            )

    fun ticketsSource(): EventSource? {
        // Uses only the first ticket's source, and returns null for an empty ticket list.
        return tickets.firstOrNull()?.source
    }

    fun ticketQuantity(): Int {
        return tickets.size
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 or 1 marker goes before the order so the reader knows whether order data follows.
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            order.writeToParcel(dest, flags)
        }
        dest.writeInt(tickets.size)
        for (ticket in tickets) {
            ticket.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel) = OrderData(parcel)
        override fun newArray(size: Int): Array<OrderData?> = arrayOfNulls(size)
    }

}
