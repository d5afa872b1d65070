/*
 * Bundles the market, region, endpoint and supported-URL parts of the discovery setup; Builder
 * assembles them one part at a time.
 */
package com.dranotix.mobile.discovery_iccp.data

/**
 * Everything the discovery web view needs for one market: the market, its regions, the hosts of
 * each environment and the supported outside URLs.
 */
data class ICCPConfigDiscovery(
    val market: ICCPConfigMarket,
    val regions: ICCPConfigRegions,
    val endpoints: ICCPConfigEndpoints,
    val supported: ICCPConfigUrlCategoriser
) {

    /**
     * Each part starts as that part's own Builder().build() result, so a setter left uncalled
     * gives an empty part rather than null; with no endpoints set, for instance, no environment
     * has a host.
     */
    class Builder {
        private var market: ICCPConfigMarket = ICCPConfigMarket.Builder().build()
        private var regions: ICCPConfigRegions = ICCPConfigRegions.Builder().build()
        private var endpoints: ICCPConfigEndpoints = ICCPConfigEndpoints.Builder().build()
        private var supported: ICCPConfigUrlCategoriser = ICCPConfigUrlCategoriser.Builder().build()

        fun market(market: ICCPConfigMarket): Builder { this.market = market; return this }

        fun regions(regions: ICCPConfigRegions): Builder { this.regions = regions; return this }

        fun endpoints(endpoints: ICCPConfigEndpoints): Builder { this.endpoints = endpoints; return this }

        fun supported(supported: ICCPConfigUrlCategoriser): Builder { this.supported = supported; return this }

        /**
         * Reads whatever was set last, so the same builder can build again after further setters.
         */
        fun build(): ICCPConfigDiscovery = ICCPConfigDiscovery(market, regions, endpoints, supported)
    }
}
