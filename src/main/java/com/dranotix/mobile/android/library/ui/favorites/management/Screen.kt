/*
 * Navigation targets as plain data: each subclass carries just what its screen needs, either a
 * FavoritesScreenNavType or the event or entity to show in detail. Because they are data classes,
 * two targets with equal arguments compare equal.
 */
package com.dranotix.mobile.android.library.ui.favorites.management

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerTabs
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType

/**
 * The screens that FavoritesManagementNavViewModel asks FavoritesManagementActivity (or the
 * bottom navigation) to show.
 */
abstract class Screen {
    /**
     * screenNavType defaults to null, so this screen can be requested with no argument. Of the
     * other screens, only the pager's type may be null, and search requires one.
     */
    data class FavManagementScreen(val screenNavType: FavoritesScreenNavType? = null) : Screen()

    data class FavPagerScreen(
        val favoritesPagerTab: FavoritesPagerTabs,
        val screenNavType: FavoritesScreenNavType?,
    ) : Screen()

    data class FavSearchScreen(val screenNavType: FavoritesScreenNavType) : Screen()

    data class EventDetailsScreen(val discoveryEvent: DiscoveryEvent) : Screen()

    data class ArtistOrVenueDetailScreen(val discoveryAbstractEntity: DiscoveryAbstractEntity) : Screen()
}
