/*
 * Holds the settings of the device verification widget from the configuration response and passes
 * them between components as a Parcelable. fromApigeeResponse builds one only around a present
 * client id and reuses the response's locale as the language. writeToParcel and the Creator move
 * four strings and then four flags in one fixed order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The settings of the MFA (device verification) web widget: its Android client id, language, site
 * token and visual presets, and the backends for which MFA is on.
 */
class MFAConfiguration(
    val mfaAndroidClientId: String?,
    val language: String? = null,
    val modernAccountsIntSiteToken: String? = null,
    val modernAccountsVisualPresets: String? = null,
    val hostEnabled: Boolean = false,
    val archticsEnabled: Boolean = false,
    val microflexEnabled: Boolean = false,
    val barcodeEnabled: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFAConfiguration> = Creator()

        /** Null when the response has no MFA Android client id. */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): MFAConfiguration? =
            apigeeResponse.mfaAndroidClientId?.let {
                // The client id is never null here, but the constructor accepts null, so an object
                // built elsewhere or read from a parcel can carry none.
                MFAConfiguration(
                    mfaAndroidClientId = it,
                    language = apigeeResponse.locale,
                    modernAccountsIntSiteToken = apigeeResponse.modernAccountsIntSiteToken,
                    modernAccountsVisualPresets = apigeeResponse.modernAccountsVisualPresets,
                    hostEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                    archticsEnabled = apigeeResponse.mfaArchticsEnabled.toBoolean(),
                    microflexEnabled = apigeeResponse.mfaMicroflexEnabled.toBoolean(),
                    barcodeEnabled = apigeeResponse.mfaBarcodeEnabled.toBoolean()
                )
            }
    }

    class Creator : Parcelable.Creator<MFAConfiguration> {
        /**
         * The strings come first, in the order client id, language, site token and presets, and
         * then the four flags, each read as true when nonzero. Matching writeToParcel exactly is
         * what keeps each value in its own field.
         */
        override fun createFromParcel(parcel: Parcel): MFAConfiguration = MFAConfiguration(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<MFAConfiguration?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mfaAndroidClientId)
        dest.writeString(language)
        dest.writeString(modernAccountsIntSiteToken)
        dest.writeString(modernAccountsVisualPresets)
        // Each backend flag is stored as 1 or 0. For example, host on and the other three off
        // writes 1, 0, 0, 0.
        dest.writeInt(if (hostEnabled) 1 else 0)
        dest.writeInt(if (archticsEnabled) 1 else 0)
        dest.writeInt(if (microflexEnabled) 1 else 0)
        dest.writeInt(if (barcodeEnabled) 1 else 0)
    }
}
