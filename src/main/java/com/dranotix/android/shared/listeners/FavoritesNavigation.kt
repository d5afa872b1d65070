/*
 * Closed set of favorites navigation targets that mirrors the FavoritesListener callbacks. Targets
 * needing data carry it in data class fields, and parameterless targets are singleton objects, so
 * a when over this type can be exhaustive.
 */
package com.dranotix.android.shared.listeners

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event

sealed class FavoritesNavigation {
    data class ArtistDetailsPage(val artist: Artist) : FavoritesNavigation()
    /**
     * Requires a non-null Event, although openEventDetailsPage in the listener accepts null.
     */
    data class EventsDetailsPage(val event: Event) : FavoritesNavigation()
    data class OverFlowAllEventsPage(val event: Event) : FavoritesNavigation()
    data class OverFlowForYouPage(val event: Event) : FavoritesNavigation()
    object AddFavorites : FavoritesNavigation()
    object ErrorEmptyEventID : FavoritesNavigation()
    object ForYou : FavoritesNavigation()
    data class RecommendedEvents(val list: List<Any>) : FavoritesNavigation()
    data class ManageFavorites(
        val fromScreen: FromScreen?=null,
        val toScreen: ToScreen?=null
        ) : FavoritesNavigation()
    object LocationActivity : FavoritesNavigation()
    data class SharePage(val event: Event) : FavoritesNavigation()
    /**
     * Carries no event, although openVenueDetailsPage in FavoritesListener takes one.
     */
    object VenueDetailsPage : FavoritesNavigation()
    object SignIn : FavoritesNavigation()
    object ReturnToFavorites : FavoritesNavigation()
}
