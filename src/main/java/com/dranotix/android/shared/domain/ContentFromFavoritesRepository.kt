/*
 * Suspending lookups of favorite artists and their events, each returning a Result so failures
 * come back as values.
 */
package com.dranotix.android.shared.domain

import com.dranotix.android.shared.models.FavoriteArtistEvents
import com.dranotix.android.shared.models.FavoriteArtists

interface ContentFromFavoritesRepository {
    suspend fun getArtistsFromFavorites(): Result<List<FavoriteArtists>>
    suspend fun getEventFromFavorites(): Result<List<FavoriteArtistEvents>>
}
