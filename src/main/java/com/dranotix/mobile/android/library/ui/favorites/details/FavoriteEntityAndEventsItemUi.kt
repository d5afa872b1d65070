/*
 * Sealed row model whose itemType is a Type ordinal, so reordering Type changes those ints.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

/**
 * Represent FavoriteEntity and events list.
 */
sealed interface FavoriteEntityAndEventsItemUi {
    val itemType: Int

    enum class Type {
        WITH_LOCAL_EVENTS,
        WITH_INTERNATIONAL_EVENTS,
        NO_EVENTS
    }
}
