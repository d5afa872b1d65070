/*
 * Navigation callbacks for the favorites feature, one per destination: artist, event, venue,
 * share, sign-in, location, recommendations and managing favorites.
 */
package com.dranotix.android.shared.listeners

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event

interface FavoritesListener {
    fun openAddFavorites()
    fun openArtistDetailsPage(artist: Artist)
    /**
     * Unlike the other event-taking methods, this one accepts a null Event.
     */
    fun openEventDetailsPage(event: Event?)
    fun openVenueDetailsPage(event: Event)
    fun openLocationActivity()
    fun openOverFlowMenuAllEventsScreen(event: Event)
    fun openOverFlowMenuForYouScreen(event: Event)
    fun openSharePage(event: Event)
    fun openSignIn()
    fun returnToPreviousScreen(screen: FavoritesNavigation)
    fun openForYou()
    fun openRecommendedEvents(list: List<Any>)
    /**
     * Both screen arguments default to null, so callers may omit them.
     */
    fun openManageFavorites(fromScreen: FromScreen? = null, toScreen: ToScreen? = null)
}
