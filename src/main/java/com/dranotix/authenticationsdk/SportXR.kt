/*
 * Describes the SportXR login settings and carries them across Android parcels. The companion
 * builds an instance from the configuration response, or returns null when the response has no
 * SportXR consumer key. CREATOR reads the fields back in the order writeToParcel writes them: five
 * strings (consumerKey, tenantId, redirectScheme, scope, cookieName), then the cookie domain list.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The SportXR login settings: the OAuth consumer key, tenant, redirect scheme and scope, and the
 * session cookie's name and domains.
 */
class SportXR(
    val consumerKey: String,
    val tenantId: String? = null,
    val redirectScheme: String? = null,
    val scope: String? = null,
    val cookieName: String? = null,
    val cookieDomains: List<String>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportXR> = Creator()

        /** Null when the response has no SportXR consumer key. */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): SportXR? =
            apigeeResponse.sportXRConsumerKey?.let {
                SportXR(
                    consumerKey = it,
                    tenantId = apigeeResponse.sportXRTenantId,
                    redirectScheme = apigeeResponse.sportXRRedirectScheme,
                    scope = apigeeResponse.sportXRScope,
                    cookieName = apigeeResponse.sportXRCookieName,
                    cookieDomains = apigeeResponse.sportXRCookieDomains
                )
            }
    }

    class Creator : Parcelable.Creator<SportXR> {
        /**
         * The reads must match the write order exactly. A consumer key read back as null becomes
         * the empty string, so the non-null constructor parameter still gets a value.
         */
        override fun createFromParcel(parcel: Parcel): SportXR = SportXR(
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<SportXR?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(consumerKey)
        dest.writeString(tenantId)
        dest.writeString(redirectScheme)
        dest.writeString(scope)
        dest.writeString(cookieName)
        dest.writeStringList(cookieDomains)
    }
}
