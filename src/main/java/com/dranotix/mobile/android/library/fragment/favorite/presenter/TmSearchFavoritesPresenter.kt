/*
 * Contract for the favorites search screen: pick a search type, read its description resource, run
 * a keyword search, and toggle a clicked row's favorite.
 */
package com.dranotix.mobile.android.library.fragment.favorite.presenter

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType

interface TmSearchFavoritesPresenter {
    fun setSearchType(favoriteSearchType: FavoriteSearchType)
    fun getSearchDescription(): Int
    /**
     * Suspends while the remote search runs, so it must be called from a coroutine.
     */
    suspend fun doSearch(query: String?)
    /**
     * position is the row the view refreshes once the toggle succeeds.
     */
    fun onArtistFavoriteClicked(artistFavorite: FavoriteForEntity<Artist>, position: Int)
    fun onEventFavoriteClicked(eventFavorite: FavoriteForEntity<Event>, position: Int)
    fun onVenueFavoriteClicked(venueFavorite: FavoriteForEntity<Venue>, position: Int)
}
