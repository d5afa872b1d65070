package com.dranotix.prepurchase.listener

/**
 * Told whether the discovery home page is the one shown.
 */
interface TMPrePurchaseDrawerHandlerListener {
    fun isBrowsingHome(isHome: Boolean)
}
