/*
 * Parameter holders for the Discovery lookups: a market with its extension string, an id with
 * those settings, and market-plus-criteria pairs for attraction and venue searches.
 */
package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria

/**
 * The market of a lookup and the extensions (host systems) whose data is wanted.
 */
data class DiscoveryParams(
    val discoveryMarket: TMMarketDomain,
    val discoveryDomain: String
)

/**
 * Id of one entity together with the market and extensions to fetch it with.
 */
data class GetDiscoveryDetailsParams(
    val id: String,
    val discoveryParams: DiscoveryParams
)

data class GetDiscoveryAttractionSearchParams(
    val marketDomain: TMMarketDomain,
    val searchCriteria: DiscoveryAttractionSearchCriteria
)

/**
 * DiscoveryVenueService.getSearchResults takes the market from here, not from the service.
 */
data class GetDiscoveryVenueSearchParams(
    val marketDomain: TMMarketDomain,
    val searchCriteria: DiscoveryVenueSearchCriteria
)
