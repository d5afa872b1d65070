package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

/**
 * The modern accounts login settings of one backend (Host, Archtics or Microflex): the consumer key
 * that keys the SDK's components, the OAuth client, the integrator parameters and the redirect
 * scheme. [openId] is set when an external login meets a new user.
 */
class ModernAccountsData(
    val consumerKey: String? = null,
    val clientId: String? = null,
    val placementId: String? = null,
    val integratorId: String? = null,
    val scope: String? = null,
    val visualPresets: String? = null,
    val intSiteToken: String? = null,
    val redirectScheme: String? = null,
    var openId: String? = null
) : Parcelable {

    /**
     * A copy whose client id, placement id and integrator id are taken from [parameters] where it
     * holds them (keys "clientId", "placementId", "integratorId").
     */
    internal fun withIntegratorParameters(parameters: Map<String, String>): ModernAccountsData =
        ModernAccountsData(
            consumerKey = consumerKey,
            clientId = parameters[KEY_CLIENT_ID] ?: clientId,
            placementId = parameters[KEY_PLACEMENT_ID] ?: placementId,
            integratorId = parameters[KEY_INTEGRATOR_ID] ?: integratorId,
            scope = scope,
            visualPresets = visualPresets,
            intSiteToken = intSiteToken,
            redirectScheme = redirectScheme,
            openId = openId
        )

    companion object {
        internal const val KEY_CLIENT_ID = "clientId"
        internal const val KEY_PLACEMENT_ID = "placementId"
        internal const val KEY_INTEGRATOR_ID = "integratorId"

        @JvmField
        val CREATOR: Parcelable.Creator<ModernAccountsData> = Creator()
    }

    class Creator : Parcelable.Creator<ModernAccountsData> {
        override fun createFromParcel(parcel: Parcel): ModernAccountsData = ModernAccountsData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ModernAccountsData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(consumerKey)
        dest.writeString(clientId)
        dest.writeString(placementId)
        dest.writeString(integratorId)
        dest.writeString(scope)
        dest.writeString(visualPresets)
        dest.writeString(intSiteToken)
        dest.writeString(redirectScheme)
        dest.writeString(openId)
    }
}
