/*
 * Fetches venues, attractions and their event lists from the discovery API through the shared
 * TMDiscoveryManager singleton, turning failed or unusable responses into null or empty results.
 * Each method first sets the singleton's market with updateMarket and only then takes the venue,
 * attraction or event service from it, so the market is shared state that every call overwrites.
 * Single lookups and event lookups use the current market domain, while the two list lookups use
 * the market passed in by the caller.
 */
package com.dranotix.mobile.android.library.ui.favorites.data.remote

import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria
import com.dranotix.discoveryapi.usecase.isSuccess
import javax.inject.Inject

class DiscoveryServiceImpl @Inject constructor() : DiscoveryService {
    /**
     * Succeeds only when the response is a success, its data is non-empty and the first attraction
     * has a non-empty name; any later items are ignored, and every other case yields null.
     */
    override suspend fun getAttraction(id: String): DiscoveryAttraction? {
        val response = TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain()).attractionService
            .getAttractionDetailsResult(id)
        return if (response.isSuccess() && response.data.orEmpty().isNotEmpty()) {
            val data = response.data
            data?.firstOrNull().let {
                if (it != null && !it.name.isNullOrEmpty()) {
                    it
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    override suspend fun getVenue(id: String): DiscoveryVenue? {
        val venueService = TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain()).venueService
        val response = venueService.getVenueDetails(id)
        // A successful venue whose name is null or empty is still treated as missing, so callers
        // get null.
        if (response.isSuccess()) {
            val data = response.data
            if (!data?.name.isNullOrEmpty()) {
                return data
            }
        }
        return null
    }

    /**
     * Asks for every event at the given venues in ascending date order; a failed response or null
     * data gives null rather than an empty list.
     */
    override suspend fun getVenueEvents(ids: List<String>): List<DiscoveryEvent?>? {
        val query = TMDiscoveryQueryBuilder.Builder().apply {
            venueIds(ids)
            sortBy(
                TMDiscoveryQueryBuilder.SortBy.DATE_ASC
            )
        }.build()
        val eventService = TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain()).eventService
        val response = eventService.getEventList(query)
        return if (response.isSuccess()) {
            if (response.data !== null) {
                val data = response.data as List<DiscoveryEvent?>?
                data
            } else {
                null
            }
        } else {
            null
        }
    }

    override suspend fun getAttractionEvents(ids: List<String>): List<DiscoveryEvent?>? {
        // Fields left out of the event response
        var excludesList = listOf(
            "attractions.extensions", "attractions.entityChanges",
            "attractions.source", "attractions.relationships",
            "attractions.domains", "attractions.links", "attractions.externalLinks", "attractions.references",
            "attractions.lastUpdate", "promoters", "merchandise", "ticketing", "promoter", "seatmap", "ageRestrictions",
            "classifications", "sales", "ticketLimit", "source", "venues", "pleaseNotes", "infos", "publicVisibility",
            "venue.parkingDetails", "venue.boxOfficeInfo", "venue.ada", "venue.accessibleSeatingDetails",
            "venue.generalInfo", "accessibility", "extensions"
        )

        // Builds the same query shape as getVenueEvents but filters by attraction ids, with
        // excludesList trimming the listed fields from each event; failure or null data gives
        // null.
        val query = TMDiscoveryQueryBuilder.Builder()
            .apply {
                attractionIds(ids)
                sortBy(TMDiscoveryQueryBuilder.SortBy.DATE_ASC)
                excludes(excludesList)
            }.build()
        val eventService = TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain()).eventService
        val response = eventService.getEventList(query)
        return if (response.isSuccess()) {
            if (response.data !== null) {
                val data = response.data as List<DiscoveryEvent?>?
                data
            } else {
                null
            }
        } else {
            null
        }
    }

    override suspend fun getVenueList(venueIds: Set<String>?, tmMarketDomain: TMMarketDomain): List<DiscoveryVenue?> {
        // A null id set returns an empty list without any network call; an empty but non-null set
        // still builds and sends a search.
        if (venueIds == null) {
            return emptyList()
        }
        val discoveryVenueSearchCriteria = DiscoveryVenueSearchCriteria(
            venueIDList = venueIds.toList(),
            sortMethod = "relevance,desc",
            domain = "dranotix.com,*&",
            extensions = "ticketmaster",
            view = "internal"
        )
        val getDiscoveryEventsSearchParams = GetDiscoveryVenueSearchParams(tmMarketDomain, discoveryVenueSearchCriteria)
        // Uses the caller's market for both the search params and the manager, not
        // getCurrentMarketDomain.
        val venueService = TMDiscoveryManager.getInstance().updateMarket(tmMarketDomain).venueService
        val response = venueService.getSearchResults(getDiscoveryEventsSearchParams)
        // The success flag is not checked here; any non-null data is returned, and a missing
        // response or missing data gives an empty list.
        return if (response !== null && response.data !== null) {
            response.data as List<DiscoveryVenue?>
        } else {
            emptyList()
        }
    }

    override suspend fun getAttractionList(attractionIds: Set<String>?, currentMarket: TMMarketDomain): List<DiscoveryAttraction?> {
       // As in getVenueList, only a null set short-circuits to an empty list.
       if (attractionIds == null) {
            return emptyList()
        }
        // pageSize equals the number of ids, so one page can hold every requested attraction; for
        // example, three ids ask for a page of three.
        val discoveryAttractionSearchCriteria = DiscoveryAttractionSearchCriteria(
            id = attractionIds.toList(),
            pageSize = attractionIds.size,
            sortMethod = "relevance,desc",
            webDomain = currentMarket,
            upcomingEventsBy = "country",
            domain = "dranotix.com,*&",
            extensions = "ticketmaster",
            view = "internal"
        )
        val attractionService =
            TMDiscoveryManager.getInstance().updateMarket(currentMarket).attractionService
        val response = attractionService.getAttractionSearchResults(discoveryAttractionSearchCriteria)
        // Returns any non-null data as is, else an empty list, without consulting the response's
        // success flag.
        return if (response !== null && response.data !== null) {
            response.data as List<DiscoveryAttraction?>
        } else {
            emptyList()
        }
    }
}
