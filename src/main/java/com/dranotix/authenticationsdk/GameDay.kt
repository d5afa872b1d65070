/*
 * Holds whether game day is on and its redirect URL, taken from the configuration response, and
 * passes them between components as a Parcelable, written and read in the same order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The game day settings of the configuration.
 */
class GameDay(
    val enabled: Boolean = false,
    val redirectUrl: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameDay> = Creator()

        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): GameDay =
            GameDay(
                enabled = apigeeResponse.gameDayEnabled.toBoolean(),
                redirectUrl = apigeeResponse.gameDayRedirectURL
            )
    }

    class Creator : Parcelable.Creator<GameDay> {
        override fun createFromParcel(parcel: Parcel): GameDay = GameDay(
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<GameDay?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag goes first as 1 or 0, and createFromParcel reads that int before the string. A
        // reader and writer out of step would take the URL's data as the flag.
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeString(redirectUrl)
    }
}
