package com.dranotix.prepurchase.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's location as the discovery page knows it: coordinates, the place name shown, the
 * market id and name, and the (lower-case) country code.
 */
@Parcelize
data class Location(
    val latitude: Double,
    val longitude: Double,
    val localizedName: String,
    val marketID: String,
    val marketName: String,
    val countryCode: String
) : Parcelable
