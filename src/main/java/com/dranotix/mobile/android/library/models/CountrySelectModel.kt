/*
 * Pairs a market domain with resource IDs for its name and flag, plus a mutable selection flag.
 */
package com.dranotix.mobile.android.library.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class CountrySelectModel(
        val country: TMMarketDomain,
        val countryNameResourceId: Int,
        val flagResourceId: Int,
        var selected: Boolean = false
)
