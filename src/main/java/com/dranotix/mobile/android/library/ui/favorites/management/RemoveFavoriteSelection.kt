package com.dranotix.mobile.android.library.ui.favorites.management

import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity

/**
 * Removes the chosen favourite from the tab shown by the fragment; the view model reloads that
 * tab once the removal is done.
 */
internal fun removeFavoriteSelection(
    fragment: FavoritesManagementFragment,
    favoriteEntity: DiscoveryFavoriteEntity
) {
    fragment.favoritesManagementViewModel.removeDiscoveryFavorite(fragment.currentTab, favoriteEntity)
}
