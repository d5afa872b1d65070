package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Hears the country drop-down menu: a market picked from it, or the menu closed.
 */
interface TMPrePurchaseDropDownClickListener {
    fun onMenuDismissed()

    fun onMenuItemClicked(item: TMMarketDomain)
}
