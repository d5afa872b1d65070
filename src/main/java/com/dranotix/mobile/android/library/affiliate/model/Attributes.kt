/*
 * Holds the event, artist and venue fields that Gson fills from JSON; discoveryEventID is the only
 * one that may be null.
 */
package com.dranotix.mobile.android.library.affiliate.model

import com.google.gson.annotations.SerializedName

data class Attributes(
        val eventID: String,
        val discoveryEventID: String?,
        val eventResaleEligible: Int,
        val eventType: String,
        val artistID: String,
        val artistName: String,
        val eventName: String,
        val venueName: String,
        @SerializedName("f_clubsite")
        val clubSite: String,
        val venueID: String
)
