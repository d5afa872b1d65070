package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * The API key and market a Discovery API client works with.
 */
data class TMDiscoveryConfiguration(
    val apiKey: String,
    val marketDomain: TMMarketDomain
)
