package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * What attractions, venues and events share: ids, name, state flags, images and the market they
 * were found in.
 */
abstract class DiscoveryAbstractEntity(
    open val discoveryID: String? = null,
    open val hostID: String? = null,
    open val name: String? = null,
    open val isActive: Boolean? = null,
    open val isDiscoverable: Boolean? = null,
    open val type: String? = null,
    open val prismicImage: String? = null,
    open val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    open val shareURL: String? = null,
    open var tmMarketDomain: TMMarketDomain? = null,
    open val countryCode: String? = null
)
