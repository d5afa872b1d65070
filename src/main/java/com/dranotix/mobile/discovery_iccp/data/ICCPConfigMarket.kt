/*
 * Holds a market's name, build suffix, ISO codes and market id; Builder sets them field by field.
 */
package com.dranotix.mobile.discovery_iccp.data

/**
 * The market the discovery pages are shown for.
 */
data class ICCPConfigMarket(
    val name: String?,
    val buildSuffix: String?,
    val isoAlpha2: String?,
    val isoNumeric: Int,
    val marketId: Int
) {

    class Builder {
        private var name: String? = null
        private var buildSuffix: String? = null
        private var isoAlpha2: String? = null
        /**
         * -1 marks a number not given: a market built with no setters has isoNumeric and marketId
         * at -1 and every string null.
         */
        private var isoNumeric: Int = -1
        private var marketId: Int = -1

        fun name(name: String?): Builder { this.name = name; return this }

        fun buildSuffix(buildSuffix: String?): Builder { this.buildSuffix = buildSuffix; return this }

        fun isoAlpha2(isoAlpha2: String?): Builder { this.isoAlpha2 = isoAlpha2; return this }

        fun isoNumeric(isoNumeric: Int): Builder { this.isoNumeric = isoNumeric; return this }

        fun marketId(marketId: Int): Builder { this.marketId = marketId; return this }

        fun build(): ICCPConfigMarket = ICCPConfigMarket(name, buildSuffix, isoAlpha2, isoNumeric, marketId)
    }
}
