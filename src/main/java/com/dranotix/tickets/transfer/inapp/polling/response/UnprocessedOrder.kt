/*
 * Groups the tickets of one order under its event and order ids. In a Parcel it stores the two
 * ids, then a ticket count, then each ticket written by PollingTicket's own writeToParcel.
 * createFromParcel reads these back in the same order and uses the count to know how many tickets
 * to rebuild.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UnprocessedOrder(
    val eventId: String,
    val orderId: String,
    val tickets: List<PollingTicket>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = dest.run {
        writeString(eventId)
        writeString(orderId)
        // The count comes before the tickets so that the reader knows where the list ends; an
        // empty list writes only 0.
        writeInt(tickets.size)
        tickets.forEach { it.writeToParcel(dest, flags) }
        Unit
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UnprocessedOrder> =
            object : Parcelable.Creator<UnprocessedOrder> {

                override fun createFromParcel(parcel: Parcel): UnprocessedOrder {
                    with(parcel) {
                        return UnprocessedOrder(
                            eventId = readString()!!,
                            orderId = readString()!!,
                            tickets = mutableListOf<PollingTicket>().also { list ->
                                val ticketCount = readInt()
                                // The range is half-open, so a count of 3 reads tickets 0, 1 and
                                // 2, and a count of 0 reads none.
                                for (i in 0..<ticketCount) {
                                    list.add(PollingTicket.CREATOR.createFromParcel(this))
                                }
                            }
                        )
                    }
                }

                override fun newArray(i: Int): Array<UnprocessedOrder?> = arrayOfNulls(i)
            }

    }

}
