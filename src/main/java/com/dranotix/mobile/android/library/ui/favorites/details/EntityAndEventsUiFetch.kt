/*
 * Turns one stored favorite into its UI item. It fetches the favorite's events and picks the
 * with-data variant only when events exist and one of them carries info.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity

internal suspend fun FavoritesEntitiesWithEventsViewModel.entityAndEventsUi(
    entity: DiscoveryFavoriteEntity
): FavoriteEntityAndEventsItemUi {

    val eventsFetched = getDiscoveryEvents(entity)
    val eventWithInfo: DiscoveryEvent? = findDiscoveryEventWithInfo(eventsFetched.orEmpty())
    // A null or empty fetch, or no event with info, gives the no-data item, which holds only the
    // favorite.
    return if (!eventsFetched.isNullOrEmpty() && eventWithInfo != null) {
        FavoriteEntityAndEventsItemWithDataUi(
            discoveryFavoriteEntity = entity,
            activeDiscoveryEvent = eventWithInfo,
            discoveryEvents = eventsFetched
        )
    } else {
        FavoriteEntityAndEventsItemNoDataUi(entity)
    }
}
