package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.mobile.android.library.ui.favorites.management.Screen

/**
 * The action run for each favourites screen emitted by the management navigation view model: it
 * hands the screen to a FavouriteNavigationHandler of the activity.
 */
internal fun favouriteNavigationAction(activity: BottomNavigationActivity): suspend (Screen) -> Unit =
    { screen -> FavouriteNavigationHandler(activity).handle(screen) }
