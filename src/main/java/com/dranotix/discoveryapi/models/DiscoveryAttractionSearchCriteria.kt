package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * This class is used to hold the search criteria for the Discovery API
 * properties:
 *  - attractionIDList: The identifiers for an attraction
 *  - keywordsFilter: Keyword to search on
 *  - locale: The locale of the search
 *  - upcomingEventsBy: Groups upcoming events by the given value
 *  - sortMethod: Sort order of the resources returned
 *  - pageSize: Size of the page of resources returned
 *  - currentPage: Page number of the resources returned
 */
data class DiscoveryAttractionSearchCriteria(
    val attractionIDList: List<String>? = null,
    val id: List<String>? = null,
    val keywordsFilter: String? = null,
    val source: String? = null,
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val classificationIdentifiers: List<String>? = null,
    val classificationName: List<String>? = null,
    val webDomain: TMMarketDomain? = null,
    val locale: String? = null,
    val upcomingEventsBy: String? = null,
    val domain: String? = null,
    val extensions: String? = null,
    val view: String? = null
)
