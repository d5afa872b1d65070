/*
 * Holds the server's reply to starting a ticket transfer. Gson fills it, with some JSON keys
 * mapped to other property names, and Android passes it between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order. Each nullable
 * recipient, enum, order or Long is preceded by an int flag of 1 or 0, while strings are written
 * directly.
 */
package com.dranotix.tickets.transfer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.UnprocessedOrder

data class TmxInitiateTransferResponseBody(@SerializedName("transfer_url") val transferUrl: String? = null,
                                           var recipient: InitiateTransferPostBody.TransferRecipient? = null,
                                           var note: String? = null,
                                           var transferType: TransferRecipientType? = null,
                                           val pollingKey: String?,
                                           @SerializedName("transferReference") val transferId: String?,
                                           @SerializedName("transferStatus") val pollingStatus: PollingTransferStatus?,
                                           @SerializedName("unprocessedOrder") val unprocessedOrder: UnprocessedOrder?,
                                           val pollingRate: Long?,
                                           @SerializedName("custom_sms_message") val customSmsMessage: String? = null): Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transferUrl)
        // The flag tells the reader whether to call the recipient's creator; without it every
        // later read would be misaligned.
        dest.writeInt(recipient?.let { 1 } ?: 0)
        recipient?.writeToParcel(dest, flags)
        dest.writeString(note)
        dest.writeInt(transferType?.let { 1 } ?: 0)
        // The enum travels as its constant name and is rebuilt with valueOf, which throws if the
        // name is not a constant of the enum.
        transferType?.let { dest.writeString(it.name) }
        dest.writeString(pollingKey)
        dest.writeString(transferId)
        dest.writeInt(pollingStatus?.let { 1 } ?: 0)
        pollingStatus?.let { dest.writeString(it.name) }
        dest.writeInt(unprocessedOrder?.let { 1 } ?: 0)
        unprocessedOrder?.writeToParcel(dest, flags)
        // writeLong cannot express null, so the flag carries it: null writes only 0, while 5000
        // writes 1 and then 5000.
        dest.writeInt(pollingRate?.let { 1 } ?: 0)
        pollingRate?.let { dest.writeLong(it) }
        dest.writeString(customSmsMessage)
    }

    companion object CREATOR: Parcelable.Creator<TmxInitiateTransferResponseBody> {
        /**
         * Reads must follow the write order exactly; moving one field on either side shifts every
         * read after it.
         */
        override fun createFromParcel(parcel: Parcel): TmxInitiateTransferResponseBody {
            val transferUrl = parcel.readString()
            var recipient: InitiateTransferPostBody.TransferRecipient? = null
            if (parcel.readInt() != 0) {
                recipient = InitiateTransferPostBody.TransferRecipient.CREATOR.createFromParcel(parcel)
            }
            val note = parcel.readString()
            var transferType: TransferRecipientType? = null
            if (parcel.readInt() != 0) {
                // A flag of 1 from writeToParcel means a name string follows, so the non-null
                // assertion holds for parcels that method produced.
                transferType = TransferRecipientType.valueOf(parcel.readString()!!)
            }
            val pollingKey = parcel.readString()
            val transferId = parcel.readString()
            var pollingStatus: PollingTransferStatus? = null
            if (parcel.readInt() != 0) {
                pollingStatus = PollingTransferStatus.valueOf(parcel.readString()!!)
            }
            var unprocessedOrder: UnprocessedOrder? = null
            if (parcel.readInt() != 0) {
                unprocessedOrder = UnprocessedOrder.CREATOR.createFromParcel(parcel)
            }
            var pollingRate: Long? = null
            if (parcel.readInt() != 0) {
                pollingRate = parcel.readLong()
            }
            val customSmsMessage = parcel.readString()
            // Arguments are positional and follow the constructor's parameter order.
            return TmxInitiateTransferResponseBody(transferUrl, recipient, note, transferType, pollingKey, transferId, pollingStatus, unprocessedOrder, pollingRate, customSmsMessage)
        }

        override fun newArray(size: Int): Array<TmxInitiateTransferResponseBody?> {
            return arrayOfNulls(size)
        }
    }

}
