/*
 * Fetches one event's details from the discovery event service inside the owner's lifecycleScope,
 * then passes either the event or a failure to DiscoverEventDetailsListener. onSuccess and onFail
 * are a second route: they notify the same listener directly, without any request.
 */
package com.dranotix.mobile.android.library.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.isSuccess
import kotlinx.coroutines.launch
import timber.log.Timber

class DiscoveryEventDetailsHandler(
        private val lifecycle: LifecycleOwner,
        val listener: DiscoverEventDetailsListener
) {

    interface DiscoverEventDetailsListener {
        fun onDiscoveryEventDetailsSuccess(discoveryEvent: DiscoveryEvent)
        fun onDiscoveryEventDetailsFailure()
    }


    fun start(eventId: String) {
        lifecycle.lifecycleScope.launch {
            Timber.i("DiscoveryEventDetailsHandler.start")

            val discoveryEventResult =
                    TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain())
                            .eventService.getEventDetailsResult(eventId)

            // A successful result whose data is null still goes to the failure callback, so the
            // success callback never receives null.
            if (discoveryEventResult.isSuccess && discoveryEventResult.data != null) {
                listener.onDiscoveryEventDetailsSuccess(discoveryEventResult.data!!)
            } else {
                listener.onDiscoveryEventDetailsFailure()
            }

        }
    }

    /**
     * Notifies the listener first and logs afterwards. No lifecycle state is checked here.
     */
    fun onSuccess(result: DiscoveryEvent) {
        listener.onDiscoveryEventDetailsSuccess(result)
        Timber.i("DiscoveryEventDetailsHandler.onSuccess")
    }

    fun onFail() {
        listener.onDiscoveryEventDetailsFailure()
        Timber.i("DiscoveryEventDetailsHandler.onFailure")
    }

}
