/*
 * Wraps the favourites view model's screen event flow as Results and passes each one to a new
 * navigation handler.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.mobile.android.library.extensions.asResult
import kotlinx.coroutines.flow.collectLatest

class FavouriteEventNavigationObserver(private val activity: BottomNavigationActivity) {

    suspend fun observe() {
        // collectLatest cancels an unfinished handler as soon as the next result is emitted.
        activity.favoritesManagementNavViewModel.uiScreenEventFlow.asResult().collectLatest {
            FavouriteEventNavigationHandler(activity).handle(it)
        }
    }
}
