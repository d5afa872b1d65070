package com.dranotix.mobile.discovery_iccp.data

/**
 * Maps each market id to the region id that the discovery pages take; -1 for a market not listed.
 */
data class ICCPConfigRegions(private val marketMap: Map<Int, Int>) {

    fun getRegionId(marketId: Int): Int = marketMap[marketId] ?: -1

    class Builder {
        private val marketMap = LinkedHashMap<Int, Int>()

        fun marketMap(marketMap: Map<Int, Int>?): Builder {
            marketMap?.let { this.marketMap.putAll(it) }
            return this
        }

        fun build(): ICCPConfigRegions = ICCPConfigRegions(marketMap.toMap())
    }
}
