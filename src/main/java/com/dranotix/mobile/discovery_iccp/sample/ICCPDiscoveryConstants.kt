package com.dranotix.mobile.discovery_iccp.sample

/**
 * The market-to-region maps of the discovery pages, one for each market that has regions. The tree
 * holds no market-to-region data, so each map is empty: every market then has no region
 * (ICCPConfigRegions.getRegionId answers -1) until its pairs are filled in here.
 */
object ICCPDiscoveryConstants {
    val UK_MARKET_TO_REGION_MAP: Map<Int, Int> = emptyMap()
    val IE_MARKET_TO_REGION_MAP: Map<Int, Int> = emptyMap()
    val AU_MARKET_TO_REGION_MAP: Map<Int, Int> = emptyMap()
    val NZ_MARKET_TO_REGION_MAP: Map<Int, Int> = emptyMap()
    val MX_MARKET_TO_REGION_MAP: Map<Int, Int> = emptyMap()
}
