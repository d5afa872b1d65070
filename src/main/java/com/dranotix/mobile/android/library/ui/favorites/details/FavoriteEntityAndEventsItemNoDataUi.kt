package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity

/**
 * Represent a favorite entity with no events item UI
 */
data class FavoriteEntityAndEventsItemNoDataUi(
    val discoveryFavoriteEntity: DiscoveryFavoriteEntity
) : FavoriteEntityAndEventsItemUi {

    /**
     * The enum ordinal is used as the value, so reordering Type changes it.
     */
    override val itemType: Int
        get() = FavoriteEntityAndEventsItemUi.Type.NO_EVENTS.ordinal
}
