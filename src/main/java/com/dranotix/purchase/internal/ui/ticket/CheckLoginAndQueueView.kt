/*
 * Reports the smart-queue sub-page to analytics, then logs if a signed-in user viewed the queue.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.action.TMPurchaseSubPage
import timber.log.Timber

internal suspend fun PurchaseViewModel.checkLoginAndQueueView(params: Map<String, Any>){
    eventDetails?.let { tmPurchaseUserAnalyticsListener?.onSubPageOpened(it, TMPurchaseSubPage.EdpSmartQueue) }
    val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    // Logs only when the token is non-null and non-empty and params has at least one entry;
    // nothing else happens.
    getAccessToken(tmAuthentication, isMFXMarket(market))?.let { token ->
        if (token.isNotEmpty() && params.isNotEmpty()) {
            Timber.i("PurchaseViewModel didViewQueueIt while login status is true")
        }
    }
}
