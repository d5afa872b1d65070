/*
 * Fetches one artist's details from the discovery attraction service in a coroutine bound to the
 * owner's lifecycleScope, then reports the outcome to the listener. Each start call launches its
 * own request and gives one callback, unless the scope is cancelled first.
 */
package com.dranotix.mobile.android.library.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.voltron.NetworkFailure
import kotlinx.coroutines.launch
import timber.log.Timber

class DiscoveryArtistDetailsHandler(
        private val lifecycle: LifecycleOwner,
        val listener: DiscoverArtistDetailsListener
) {

    interface DiscoverArtistDetailsListener {
        fun onDiscoveryArtistDetailsSuccess(discoveryAttraction: DiscoveryAttraction)
        fun onDiscoveryArtistDetailsFailure(error: NetworkFailure? = null)
    }

    fun start(artistId: String) {
        lifecycle.lifecycleScope.launch {
            Timber.i("DiscoveryArtistDetailsHandler.start")

            val attractionList =
                    TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain())
                            .attractionService.getAttractionDetailsResult(artistId)

            // Success needs both a successful result and a non-empty list. If three attractions
            // come back, only the first is delivered. Null or empty data counts as failure.
            if (attractionList.isSuccess && attractionList.data?.isNotEmpty() == true) {
                listener.onDiscoveryArtistDetailsSuccess(attractionList.data!![0])
            } else {
                // No NetworkFailure is passed here, so the listener receives the default null
                // error.
                listener.onDiscoveryArtistDetailsFailure()
            }
        }
    }

}
