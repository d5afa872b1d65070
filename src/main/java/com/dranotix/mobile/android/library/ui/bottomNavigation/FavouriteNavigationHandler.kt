/*
 * Sends a favourites screen to the bottom view model along with the fragment navigator and a flag
 * for whether favourites are turned off.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.mobile.android.library.ui.favorites.management.Screen

class FavouriteNavigationHandler(private val activity: BottomNavigationActivity) {

    suspend fun handle(screen: Screen?) {
        // The last argument is read from the navigation state's current value when called, and it
        // is true when favouritesEnabled is false.
        activity.bottomMainViewModel.handleFavouriteScreen(screen, activity.fragmentNavigatorHelper, !activity.navigationViewModel.uiStateFlow.value.peekContent().favouritesEnabled)
    }
}
