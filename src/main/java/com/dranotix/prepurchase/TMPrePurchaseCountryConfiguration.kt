package com.dranotix.prepurchase

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.parcelize.Parcelize

/**
 * The markets the country picker offers (each with whether it is enabled) and whether the picker
 * is shown at all.
 */
@Parcelize
data class TMPrePurchaseCountryConfiguration(
    val countries: Map<TMMarketDomain, Boolean>,
    val showCountryPicker: Boolean
) : Parcelable
