/*
 * Fetches one venue's details through the discovery venue service in a coroutine bound to the
 * owner's lifecycle, then reports the outcome to the private listener. Each start call launches an
 * independent request, so repeated calls can produce several callbacks.
 */
package com.dranotix.mobile.android.library.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.voltron.NetworkFailure
import kotlinx.coroutines.launch
import timber.log.Timber

class DiscoveryVenueDetailsHandler(
        private val lifecycle: LifecycleOwner, private val listener: DiscoverVenueDetailsListener
) {

    interface DiscoverVenueDetailsListener {
        fun onDiscoveryVenueDetailsSuccess(discoveryVenue: DiscoveryVenue)
        fun onDiscoveryVenueDetailsFailure(error: NetworkFailure? = null)
    }

    fun start(venueId: String) {
        lifecycle.lifecycleScope.launch {
            Timber.i("DiscoveryVenueDetailsHandler.start")

            // updateMarket is called with the current market domain on the shared
            // TMDiscoveryManager every time, before the venue lookup.
            val venueResult =
                    TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain())
                            .venueService.getVenueDetails(venueId)

            if (venueResult.isSuccess && venueResult.data != null) {
                listener.onDiscoveryVenueDetailsSuccess(venueResult.data!!)
            } else {
                // No NetworkFailure is passed, so listeners receive the default null error.
                listener.onDiscoveryVenueDetailsFailure()
            }

        }
    }

}
