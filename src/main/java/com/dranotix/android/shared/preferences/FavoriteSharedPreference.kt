/*
 * Exposes the favorite artist and venue IDs as sets of strings, built by collecting the keys of
 * the object that each store's getAll returns, read through the application context that Hilt
 * injects.
 */
package com.dranotix.android.shared.preferences

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class FavoriteSharedPreference @Inject constructor(@ApplicationContext private val context: Context) {

    fun getAllArtists(): Set<String> {
        return FavoriteArtistIDs.getAll(context, FavoriteArtistIDs.getPreferenceName()).keys().asSequence().toSet()
    }

    fun getAllVenus(): Set<String> {
        return FavoriteVenueIDs.getAll(context, FavoriteVenueIDs.getPreferenceName()).keys().asSequence().toSet()
    }

}
