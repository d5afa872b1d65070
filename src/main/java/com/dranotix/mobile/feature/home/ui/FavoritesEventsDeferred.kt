/*
 * Suspends and returns the view model's favourite-events result unchanged.
 */
package com.dranotix.mobile.feature.home.ui

import com.dranotix.mobile.feature.home.ui.model.FavoriteEventsUiData

suspend fun HomeViewModel.favoritesEventsDeferred(): FavoriteEventsUiData {
    return loadEventsFromFavorites()
}
