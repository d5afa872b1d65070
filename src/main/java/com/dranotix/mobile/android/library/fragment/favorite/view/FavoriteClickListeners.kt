package com.dranotix.mobile.android.library.fragment.favorite.view

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity

/**
 * Row clicks of the favourites search results: each hands the clicked favourite and its row to
 * the fragment's presenter, which toggles it and has the row redrawn. The adapter passes the
 * FavoriteForEntity of the list it shows, so each listener casts to its own entity type.
 */
internal class ArtistClickListener(private val fragment: TmSearchFavoritesFragment) : ICCPFavoritesAdapter.ClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(value: Any, position: Int) {
        fragment.presenter.onArtistFavoriteClicked(value as FavoriteForEntity<Artist>, position)
    }
}

internal class EventClickListener(private val fragment: TmSearchFavoritesFragment) : ICCPFavoritesAdapter.ClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(value: Any, position: Int) {
        fragment.presenter.onEventFavoriteClicked(value as FavoriteForEntity<Event>, position)
    }
}

internal class VenueClickListener(private val fragment: TmSearchFavoritesFragment) : ICCPFavoritesAdapter.ClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(value: Any, position: Int) {
        fragment.presenter.onVenueFavoriteClicked(value as FavoriteForEntity<Venue>, position)
    }
}
