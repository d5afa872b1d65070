package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Criteria of an attraction details lookup.
 */
data class DiscoveryAttractionDetailsCriteria(
    val attractionIDList: List<String>? = null,
    val pageSize: Int? = null,
    val sortMethod: String? = null,
    val classificationIdentifiers: List<String>? = null,
    val webDomain: TMMarketDomain? = null,
    val locale: String? = null
)
