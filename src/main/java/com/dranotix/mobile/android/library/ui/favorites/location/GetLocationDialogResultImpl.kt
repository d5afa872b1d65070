/*
 * Publishes each pair given to onDone on a hot shared flow, so collectors of
 * onLocationModalDismissedFlow see it.
 */
package com.dranotix.mobile.android.library.ui.favorites.location

import com.dranotix.android.shared.models.LocationMarketModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GetLocationDialogResultImpl : GetLocationDialogResult {

    /**
     * With default settings (no replay, no buffer), emit suspends until each current collector
     * takes the value, and a value emitted while nobody collects is lost.
     */
    private val _onLocationModalDismissedFlow: MutableSharedFlow<Pair<LocationMarketModel, Int>> = MutableSharedFlow()
    /**
     * The read-only view lets observers collect, while only onDone can emit.
     */
    override val onLocationModalDismissedFlow: SharedFlow<Pair<LocationMarketModel, Int>> = _onLocationModalDismissedFlow.asSharedFlow()

    override suspend fun onDone(locationDialog: Pair<LocationMarketModel, Int>) {
        _onLocationModalDismissedFlow.emit(locationDialog)
    }
}
