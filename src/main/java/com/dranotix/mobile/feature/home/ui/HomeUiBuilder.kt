/*
 * Builds the ordered list of home-screen rows from event and attraction data that is already
 * loaded, plus fresh checks of login state, saved favourite artists and location permission.
 * buildUiItems is the only public entry point. Each private helper appends zero or one row to the
 * list being built, so the order of calls in buildUiItems is the on-screen order. Empty event
 * lists drop their carousel. A null attraction input drops its rail, but an empty one still yields
 * a rail with an Empty state.
 */
package com.dranotix.mobile.feature.home.ui

import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.mobile.core.domain.respository.AuthenticationRepository
import com.dranotix.mobile.core.domain.respository.LocationRepository
import com.dranotix.mobile.core.ui.data.AttractionUiState
import com.dranotix.mobile.core.ui.utils.AttractionRailType
import com.dranotix.mobile.core.ui.utils.ViewType
import com.dranotix.mobile.feature.home.ui.model.AttractionsUiData
import com.dranotix.mobile.feature.home.ui.model.EventsUiData
import com.dranotix.mobile.feature.home.ui.model.FavoriteEventsUiData
import javax.inject.Inject

class HomeUiBuilder @Inject constructor(
    private val favoriteSharedPreference: FavoriteSharedPreference,
    private val locationRepository: LocationRepository,
    private val authenticationRepository: AuthenticationRepository,
) {

    companion object {
        /**
         * Logged-in users with fewer saved artists than this see the favourite banner: 4 artists
         * shows it, and 5 hides it.
         */
        const val FAVOURITE_BANNER_THRESHOLD = 5
    }

    fun buildUiItems(
        suggestedEvents: EventsUiData,
        presaleEvents: EventsUiData,
        favoriteEventsUiData: FavoriteEventsUiData,
        musicAttractionsUiData: AttractionsUiData?,
        sportAttractionsUiData: AttractionsUiData?,
        youMightLikeAttractionsUiData: AttractionsUiData?,
    ): List<ViewType> {
        // HomeButtonsRow is always the first row. When the location banner is added, it is always
        // the last.
        return buildList {
            add(ViewType.HomeButtonsRow)
            // At most one of the sign-in and favourite banners is added, because one requires a
            // logged-out user and the other a logged-in user.
            addIfLoggedOut(this)
            addIfFavouritesIsLess(this)
            // Kotlin picks the overload by argument type. Favourites become a
            // FavouriteCardCarousel, and presale and suggested events become an EventCardCarousel.
            addIfNotEmpty(this, favoriteEventsUiData)
            addIfNotEmpty(this, presaleEvents)
            addIfNotEmpty(this, suggestedEvents)
            // Rails are added in this order: you-might-like, music, sports. Any rail whose data is
            // null is skipped.
            addAttractionRail(this, youMightLikeAttractionsUiData, AttractionRailType.YOU_MIGHT_LIKE)
            addAttractionRail(this, musicAttractionsUiData, AttractionRailType.MUSIC)
            addAttractionRail(this, sportAttractionsUiData, AttractionRailType.SPORTS)
            addIfNoLocationPermission(this)
        }
    }

    private fun addIfLoggedOut(items: MutableList<ViewType>) {
        if (!authenticationRepository.isUserLoggedIn()) {
            items.add(ViewType.Banner(ViewType.BannerType.SignIn))
        }
    }

    private fun addIfFavouritesIsLess(items: MutableList<ViewType>) {
        // The login check comes first, so the favourite artists are read only for logged-in users
        // because of && short-circuiting.
        if (authenticationRepository.isUserLoggedIn() && favoriteSharedPreference.getAllArtists().size < FAVOURITE_BANNER_THRESHOLD) {
            items.add(ViewType.Banner(ViewType.BannerType.Favourite))
        }
    }

    private fun addIfNoLocationPermission(items: MutableList<ViewType>) {
        if (!locationRepository.isLocationPermissionEnabled()) {
            items.add(ViewType.Banner(ViewType.BannerType.Location))
        }
    }

    /**
     * The carousel reuses the input's title resource and event list as given.
     */
    private fun addIfNotEmpty(items: MutableList<ViewType>, eventsUiData: EventsUiData) {
        if (eventsUiData.events.isNotEmpty()) {
            items.add(
                ViewType.EventCardCarousel(
                    titleId = eventsUiData.titleResId,
                    events = eventsUiData.events,
                )
            )
        }
    }

    private fun addIfNotEmpty(items: MutableList<ViewType>, eventsUiData: FavoriteEventsUiData) {
        if (eventsUiData.events.isNotEmpty()) {
            items.add(
                ViewType.FavouriteCardCarousel(
                    titleId = eventsUiData.titleResId,
                    events = eventsUiData.events,
                )
            )
        }
    }

    private fun addAttractionRail(
        items: MutableList<ViewType>,
        attractionsUiData: AttractionsUiData?,
        attractionRailType: AttractionRailType,
    ) {
        // A null input adds no rail. A non-null input with no attractions still adds a rail that
        // carries its title, categories and selected category.
        attractionsUiData ?: return

        val titleResId = attractionsUiData.titleResId
        val categories = attractionsUiData.categories
        val selectedCategoryId = attractionsUiData.selectedCategoryId
        // An empty attractions list becomes AttractionUiState.Empty. A list of three attractions
        // becomes Content wrapping that same list.
        val attractionRailState = attractionsUiData.attractions
            .takeIf { it.isNotEmpty() }?.let { AttractionUiState.Content(it) }
            ?: AttractionUiState.Empty

        items.add(
            ViewType.AttractionRail(
                titleId = titleResId,
                categories = categories,
                selectedCategoryId = selectedCategoryId,
                attractionUiState = attractionRailState,
                attractionRailType = attractionRailType,
            ),
        )
    }
}
