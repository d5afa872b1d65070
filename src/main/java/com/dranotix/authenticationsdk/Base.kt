/*
 * Holds the login flow, locale, quick login and exchange flags and the brand logo from the
 * configuration response, and passes them between components as a Parcelable. fromApigeeResponse
 * picks the flow from which keys and client ids are present. writeToParcel and the Creator must
 * keep the same field order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The general part of the configuration: which login flow runs, the locale and the login options.
 */
class Base(
    val loginFlow: LoginFlow,
    val localeString: String? = null,
    val quickLoginDisabled: Boolean = false,
    val allowTeamToHostSystemExchange: Boolean = false,
    val brandLogo: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Base> = Creator()

        /**
         * SportXR login runs when the response has a SportXR consumer key and no modern accounts
         * client id; every other configuration logs in through modern accounts.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Base {
            // A blank value counts as missing. A SportXR key with both client ids null or
            // whitespace gives SportXR, while a non-blank Archtics client id alone is enough for
            // modern accounts.
            val sportXROnly = !apigeeResponse.sportXRConsumerKey.isNullOrBlank() &&
                apigeeResponse.modernAccountsClientId.isNullOrBlank() &&
                apigeeResponse.archticsModernAccountsClientId.isNullOrBlank()
            return Base(
                loginFlow = if (sportXROnly) LoginFlow.SportXR else LoginFlow.ModernAccounts,
                localeString = apigeeResponse.locale,
                quickLoginDisabled = apigeeResponse.disableQuickLogin.toBoolean(),
                allowTeamToHostSystemExchange = apigeeResponse.allowTeamToHostSystemExchange.toBoolean(),
                brandLogo = apigeeResponse.brandLogo
            )
        }
    }

    class Creator : Parcelable.Creator<Base> {
        /**
         * The flow is restored by its ordinal. Reordering LoginFlow's constants changes which flow
         * an existing parcel restores, and an ordinal past the last constant throws.
         */
        override fun createFromParcel(parcel: Parcel): Base = Base(
            LoginFlow.values()[parcel.readInt()],
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Base?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(loginFlow.ordinal)
        dest.writeString(localeString)
        dest.writeInt(if (quickLoginDisabled) 1 else 0)
        // The two flags are written as 1 or 0 between the two strings, and the Creator reads them
        // back in this same position.
        dest.writeInt(if (allowTeamToHostSystemExchange) 1 else 0)
        dest.writeString(brandLogo)
    }
}
