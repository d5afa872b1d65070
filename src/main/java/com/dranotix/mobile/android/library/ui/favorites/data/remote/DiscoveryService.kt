/*
 * Declares suspending lookups of discovery venues, attractions and their events: list lookups take
 * an optional id set plus a market domain, and single lookups take one id.
 */
package com.dranotix.mobile.android.library.ui.favorites.data.remote

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue

interface DiscoveryService {
    suspend fun getVenueList(venueIds: Set<String>?, tmMarketDomain: TMMarketDomain): List<DiscoveryVenue?>
    suspend fun getAttractionList(attractionIds: Set<String>?, currentMarket: TMMarketDomain): List<DiscoveryAttraction?>
    suspend fun getAttraction(id: String): DiscoveryAttraction?
    suspend fun getVenue(id: String): DiscoveryVenue?
    suspend fun getVenueEvents(ids: List<String>): List<DiscoveryEvent?>?
    suspend fun getAttractionEvents(ids: List<String>): List<DiscoveryEvent?>?
}
