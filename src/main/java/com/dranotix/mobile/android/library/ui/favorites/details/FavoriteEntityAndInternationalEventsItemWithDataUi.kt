/*
 * A row holding a favorite and a count of its events in other countries, reported as
 * WITH_INTERNATIONAL_EVENTS.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity

/**
 * Represent a favorite entity with the total events from others countries.
 */
data class FavoriteEntityAndInternationalEventsItemWithDataUi(
    val discoveryFavoriteEntity: DiscoveryFavoriteEntity,
    val totalEvents: Int
) : FavoriteEntityAndEventsItemUi {
    override val itemType: Int
        get() = FavoriteEntityAndEventsItemUi.Type.WITH_INTERNATIONAL_EVENTS.ordinal

    /**
     * Only the favorite's discoveryID counts: two items for the same favorite with totalEvents 3
     * and 5 are equal, and hashCode agrees.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FavoriteEntityAndInternationalEventsItemWithDataUi) {
            return discoveryFavoriteEntity.discoveryID == other.discoveryFavoriteEntity.discoveryID
        }
        return false
    }

    override fun hashCode(): Int = discoveryFavoriteEntity.discoveryID.hashCode()
}
