/*
 * Holds the analytics flag, batch size and time pool from the configuration response and passes
 * them between components as a Parcelable. writeToParcel and the Creator move the three values in
 * one fixed order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The analytics settings of the configuration.
 */
class Analytics(
    val enabled: Boolean = false,
    val batchSize: Int = 0,
    val timePool: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Analytics> = Creator()

        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Analytics =
            Analytics(
                enabled = apigeeResponse.analyticsEnabled.toBoolean(),
                batchSize = apigeeResponse.analyticsBatchSize,
                timePool = apigeeResponse.timePool
            )
    }

    class Creator : Parcelable.Creator<Analytics> {
        override fun createFromParcel(parcel: Parcel): Analytics = Analytics(
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Analytics?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and createFromParcel reads any nonzero value as true,
        // then reads the size and the pool in this same order, so both sides must change together.
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(batchSize)
        dest.writeString(timePool)
    }
}
