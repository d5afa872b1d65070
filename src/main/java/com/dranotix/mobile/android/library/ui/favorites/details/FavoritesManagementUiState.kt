/*
 * Models the favorites management screen as exactly one of three states, so a `when` over them
 * needs no else branch.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementItemUi

sealed class FavoritesManagementUiState {
    object Loading : FavoritesManagementUiState()
    object Empty : FavoritesManagementUiState()
    /**
     * Only this state carries data: the list of item models to display.
     */
    data class Success(val items: List<FavoritesManagementItemUi>) : FavoritesManagementUiState()
}
