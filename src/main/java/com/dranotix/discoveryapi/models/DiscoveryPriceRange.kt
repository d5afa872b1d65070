package com.dranotix.discoveryapi.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Lowest and highest face value of one price type ("standard", "standard including fees") in the
 * given currency.
 */
@Parcelize
data class DiscoveryPriceRange(
    val type: String? = null,
    val currency: String? = null,
    val min: Double? = null,
    val max: Double? = null
) : Parcelable
