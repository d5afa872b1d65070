/*
 * Holds the OAuth consumer key, secret and redirect URL of a team client and of a host client,
 * taken from the configuration response, and passes them between components as a Parcelable.
 * fromApigeeResponse can return no object, so callers must handle a missing Federated. The Parcel
 * code moves the six strings in one fixed order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The federated (team and host OAuth client) settings of the configuration.
 */
class Federated(
    val teamConsumerKey: String? = null,
    val teamConsumerSecret: String? = null,
    val teamRedirectUrl: String? = null,
    val hostConsumerKey: String? = null,
    val hostConsumerSecret: String? = null,
    val hostRedirectUrl: String? = null
) : Parcelable {

    /**
     * Only a null key counts as absent, so an empty team key still produces an object. The other
     * four fields are copied as they are, even when their own key is null.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Federated> = Creator()

        /** Null when the response has neither a team nor a host consumer key. */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Federated? =
            if (apigeeResponse.teamConsumerKey == null && apigeeResponse.hostConsumerKey == null) null
            else Federated(
                teamConsumerKey = apigeeResponse.teamConsumerKey,
                teamConsumerSecret = apigeeResponse.teamConsumerSecret,
                teamRedirectUrl = apigeeResponse.teamRedirectURL,
                hostConsumerKey = apigeeResponse.hostConsumerKey,
                hostConsumerSecret = apigeeResponse.hostConsumerSecret,
                hostRedirectUrl = apigeeResponse.hostRedirectURL
            )
    }

    class Creator : Parcelable.Creator<Federated> {
        override fun createFromParcel(parcel: Parcel): Federated = Federated(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Federated?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // All six fields are strings, so only their order tells them apart. Writing the host
        // fields before the team fields would restore the team fields with host values and raise
        // no error.
        dest.writeString(teamConsumerKey)
        dest.writeString(teamConsumerSecret)
        dest.writeString(teamRedirectUrl)
        dest.writeString(hostConsumerKey)
        dest.writeString(hostConsumerSecret)
        dest.writeString(hostRedirectUrl)
    }
}
