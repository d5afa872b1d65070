/*
 * Forwards the library's home-browsing flag to an optional handler, and does nothing when that
 * handler is null.
 */
package com.dranotix.mobile.android.library.retail.prepurchase

import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener

class PrePurchaseDrawerHandlerListener(
    private val enableBadgeHandler: ((enable: Boolean) -> Unit)? = null
) : TMPrePurchaseDrawerHandlerListener {

    override fun isBrowsingHome(isHome: Boolean) {
        enableBadgeHandler?.invoke(isHome)
    }
}
