package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * This object contains a list of search criterias supported by Discovery venue API
 * @property venueIDList list of IDs that will be included in this search
 * @property location location where the search will be limited to
 * @property pageSize number of records on each page
 * @property currentPage current page number
 * @property sortMethod sort method
 * @property webDomain site domain name
 * @property locale specific locale you want to use
 * @property countryCode specify a country code
 * @property domain Site ID that you want to search in
 * @property extensions Extensions to display
 * @property view This is to control if you want to get full or partial info for a record.
 */
data class DiscoveryVenueSearchCriteria(
    val venueIDList: List<String>? = null,
    val keywordsFilter: String? = null,
    val location: DiscoveryLocationQuery? = null,
    val source: String? = null,
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val webDomain: TMMarketDomain? = null,
    val locale: List<String>? = null,
    val countryCode: String? = null,
    val domain: String? = null,
    val extensions: String? = null,
    val view: String? = null
)
