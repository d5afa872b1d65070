/*
 * Holds the fan education colours and the transfer and resale tip flags from the configuration
 * response, and passes them between components as a Parcelable. The colours stay as the response's
 * strings and are not parsed here.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The fan education (tips) settings of the configuration: its colours and which tips are shown.
 */
class FanEducation(
    val backgroundColor: String? = null,
    val tintColor: String? = null,
    val transferTipEnabled: Boolean = false,
    val resaleTipEnabled: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FanEducation> = Creator()

        /**
         * The tip flags become Booleans through toBoolean, and both colours are copied as they
         * are, null included.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): FanEducation =
            FanEducation(
                backgroundColor = apigeeResponse.fanEducationBackgroundColor,
                tintColor = apigeeResponse.fanEducationTintColor,
                transferTipEnabled = apigeeResponse.transferTipEnabled.toBoolean(),
                resaleTipEnabled = apigeeResponse.resaleTipEnabled.toBoolean()
            )
    }

    class Creator : Parcelable.Creator<FanEducation> {
        override fun createFromParcel(parcel: Parcel): FanEducation = FanEducation(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<FanEducation?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The two colour strings go first and the flags follow as 1 or 0. createFromParcel reads
        // in the same order, so reordering these lines breaks every restored object.
        dest.writeString(backgroundColor)
        dest.writeString(tintColor)
        dest.writeInt(if (transferTipEnabled) 1 else 0)
        dest.writeInt(if (resaleTipEnabled) 1 else 0)
    }
}
