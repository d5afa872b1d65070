/*
 * Sealed UI state: Loading, which carries no data, or Success, which holds the list of favorite
 * items.
 */
package com.dranotix.mobile.android.library.ui.favorites.signin

import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemUi

sealed class FavoritesSignInUiState {
    /**
     * One shared instance, since Loading holds no data.
     */
    object Loading : FavoritesSignInUiState()
    data class Success(val items: ArrayList<FavoriteEntityAndEventsItemUi>) : FavoritesSignInUiState()
}
