/*
 * Carries four backend access tokens between Android components as a Parcelable. writeToParcel
 * writes the tokens in a fixed order, and the nested Creator, exposed as the static CREATOR field
 * Android looks for, reads them back in that same order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

class AccessTokenData(val archticsAccessToken: String = "",
                            val hostAccessToken: String = "",
                            val sportXRAccessToken: String = "",
                            val mfxAccessToken: String = "") : Parcelable {

    /**
     * Write order must match the read order in createFromParcel; swapping two lines would swap
     * tokens silently.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(archticsAccessToken)
            writeString(hostAccessToken)
            writeString(sportXRAccessToken)
            writeString(mfxAccessToken)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<AccessTokenData> {
        override fun createFromParcel(parcel: Parcel): AccessTokenData {
            return AccessTokenData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AccessTokenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessTokenData> = Creator()
    }
}
