package com.dranotix.category

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Which category page is wanted: the market, the content language and the page URL.
 */
data class CategoryParams(
    val market: TMMarketDomain,
    val language: String,
    val categoryUrl: String = ""
)
