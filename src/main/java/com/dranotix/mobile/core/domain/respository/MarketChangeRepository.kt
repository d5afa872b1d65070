package com.dranotix.mobile.core.domain.respository

/**
 * Returns nothing, so callers get no result or error back.
 */
interface MarketChangeRepository {
    /**
     * Handles app changes related to a location or market update.
     */
    fun handleAppMarketChange()
}
