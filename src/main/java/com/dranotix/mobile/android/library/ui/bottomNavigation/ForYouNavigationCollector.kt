/*
 * Routes favourites navigation events to the bottom-main view model. That view model handles each
 * one with the activity's fragment and retail navigation helpers and the given transaction
 * listener.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.mobile.android.library.util.FavoritesFragmentTransactionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ForYouNavigationCollector(
    private val activity: BottomNavigationActivity,
    private val manager: FavoritesFragmentTransactionListener
) {
    suspend fun collect(scope: CoroutineScope) {
        // Events for which getContentIfNotHandled returns null are dropped, and no navigation
        // happens for them.
        activity.favoritesNavigationViewModel.favoritesNavigationFlow.collectLatest { event ->
            event.getContentIfNotHandled()?.let { navigation ->
                activity.bottomMainViewModel.handleFavoritesNavigation(
                    navigation,
                    activity.fragmentNavigatorHelper,
                    manager,
                    activity.retailNavigationHelper
                )
            }
        }
    }
}
