/*
 * Contract for passing a location paired with an Int out of a dialog: onDone publishes it and
 * collectors of the flow receive it.
 */
package com.dranotix.mobile.android.library.ui.favorites.location

import com.dranotix.android.shared.models.LocationMarketModel
import kotlinx.coroutines.flow.SharedFlow

interface GetLocationDialogResult {
    val onLocationModalDismissedFlow: SharedFlow<Pair<LocationMarketModel, Int>>
    suspend fun onDone(location: Pair<LocationMarketModel, Int>)
}
