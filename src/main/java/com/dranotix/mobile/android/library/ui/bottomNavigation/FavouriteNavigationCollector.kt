/*
 * Feeds every screen emitted by the activity's favourites-management view model to the action
 * built by favouriteNavigationAction.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FavouriteNavigationCollector(private val activity: BottomNavigationActivity) {
    suspend fun collect(scope: CoroutineScope) {
        // A newer screen cancels the action for the previous one if it is still suspended.
        activity.favoritesManagementNavViewModel.uiScreenFlow.collectLatest(
            favouriteNavigationAction(activity)
        )
    }
}
