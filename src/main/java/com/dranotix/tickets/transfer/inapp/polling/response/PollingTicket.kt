/*
 * Holds one ticket's id, status code and message, and can be sent both through
 * kotlinx.serialization and through an Android Parcel.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PollingTicket(
    val id: String,
    val status: Int,
    val message: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = dest.run {
        // The field order here (string, int, string) must match the reads in createFromParcel
        // exactly, since a Parcel stores values without names.
        writeString(id)
        writeInt(status)
        writeString(message)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PollingTicket> =
            object : Parcelable.Creator<PollingTicket> {
                override fun createFromParcel(parcel: Parcel): PollingTicket {
                    with(parcel) {
                        // readString() returns a nullable String, so the !! relies on
                        // writeToParcel having written non-null values.
                        return PollingTicket(
                            id = readString()!!,
                            status = readInt(),
                            message = readString()!!
                        )
                    }
                }

                override fun newArray(i: Int): Array<PollingTicket?> = arrayOfNulls(i)
            }
    }

}
