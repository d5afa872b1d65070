/*
 * Pairs a market domain with its name and flag resource IDs and a mutable event count.
 */
package com.dranotix.mobile.android.library.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class EventCountrySelectModel(
    val country: TMMarketDomain,
    val countryNameResourceId: Int,
    val flagResourceId: Int,
    var eventCount: Int = 0
)
