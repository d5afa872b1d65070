package com.dranotix.mobile.android.library.fragment.favorite.view

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType

/**
 * The favourites search screen as its presenter drives it: progress, result and error states,
 * the result lists, and the refresh of one row after its favourite flag changed.
 */
interface TmSearchFavoritesView {

    fun setProgressBarVisibility(visibility: Boolean)

    fun setFavoriteListVisibility(visibility: Boolean)

    fun setErrorListVisibility(visibility: Boolean)

    fun setFavoriteList(
        artistList: List<FavoriteForEntity<Artist>>,
        eventList: List<FavoriteForEntity<Event>>,
        venueList: List<FavoriteForEntity<Venue>>,
        searchType: FavoriteSearchType
    )

    fun updateAdapterItemAtPosition(position: Int)

    /**
     * The row at position changed its favourite flag: redraw it.
     */
    fun updateFavorite(position: Int) = updateAdapterItemAtPosition(position)
}
