/*
 * Pairs any entity with a mutable favorite flag that lists display and toggle.
 */
package com.dranotix.mobile.android.library.fragment.favorite.model

data class FavoriteForEntity<T>(
    var isFavorite: Boolean,
    var entity: T
)
