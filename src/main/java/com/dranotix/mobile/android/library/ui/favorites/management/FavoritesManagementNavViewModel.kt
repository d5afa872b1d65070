package com.dranotix.mobile.android.library.ui.favorites.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerTabs
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * viewModel class for navigation between the Favorites Management screens
 */
class FavoritesManagementNavViewModel @Inject constructor(
    private val analyticRepository: AnalyticRepository
) : ViewModel() {

    // SharedFlow for updating UI states in Activity
    // if new observer is subscribed, return back 1 item immediately from the cache
    private val _uiScreenFlow = MutableSharedFlow<Screen>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // for other variants UI, which is listening to the event on the fly
    private val _uiScreenEventFlow = MutableSharedFlow<Screen>()

    /**
     * replay = 1 with DROP_OLDEST means emit never suspends, and a new collector, e.g. after the
     * Activity is recreated, gets the last screen again.
     */
    val uiScreenFlow: SharedFlow<Screen> = _uiScreenFlow.asSharedFlow()
    /**
     * No replay or buffer: emit waits until current collectors take the event, and with no
     * collector the event is dropped, so detail pages are never reopened on resubscribe.
     */
    val uiScreenEventFlow: SharedFlow<Screen> = _uiScreenEventFlow.asSharedFlow()

    /**
     * Method to update Favorites Pager Screen for tab navigation
     * @param favoritesPagerTabs: Favorites Tab, key: e.g. EVENTS, during nav.
     * @param screenNavType: to add new favorite from previous screen
     */
    fun showFavoritesPagerScreen(
        favoritesPagerTabs: FavoritesPagerTabs = FavoritesPagerTabs.ALL,
        screenNavType: FavoritesScreenNavType? = null,
    ) {
        // emit is a suspend call, so it runs in viewModelScope; pending emits are cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch {
            _uiScreenFlow.emit(
                Screen.FavPagerScreen(
                    favoritesPagerTabs,
                    screenNavType,
                )
            )
        }
    }

    /**
     * Method to update UI, for Favorites Management Screen
     */
    fun showFavoritesManagementScreen() {
        viewModelScope.launch {
            _uiScreenFlow.emit(
                Screen.FavManagementScreen()
            )
        }
    }

    /**
     * Method to update UI, for Favorites Search Screen
     * @param screenNavType: to add new favorite from previous screen
     */
    fun showFavoritesSearchScreen(screenNavType: FavoritesScreenNavType) {
        viewModelScope.launch {
            _uiScreenFlow.emit(
                Screen.FavSearchScreen(screenNavType)
            )
        }
    }

    /**
     * Method to start UI, for Event DetailsPage
     * @param discoveryEvent: Event
     */
    fun showEventDetailsPage(
        discoveryEvent: DiscoveryEvent,
    ) {
        // This coroutine can stay suspended until every current collector has received the event.
        viewModelScope.launch {
            _uiScreenEventFlow.emit(
                Screen.EventDetailsScreen(
                    discoveryEvent
                )
            )
        }
    }

    /**
     * Method to start UI, for DetailsPage of Artist or Venue
     * @param abstractEntity: DiscoveryAbstractEntity
     */
    fun showArtistOrVenueDetailsPage(
        abstractEntity: DiscoveryAbstractEntity,
    ) {
        viewModelScope.launch {
            _uiScreenEventFlow.emit(
                Screen.ArtistOrVenueDetailScreen(
                    abstractEntity
                )
            )
        }
    }

    /**
     * Method to add click track for FAVs Add+
     * @param from: source of the click, e.g. a tab name
     */
    fun addFavoriteClickTrack(
        from: String
    ) {
        // Tracked directly, not in a coroutine. Example: "Events" is sent as "Add Favorite
        // Events", while "Add+" is sent unchanged.
        analyticRepository.trackClick(
            "Native Onboarding",
            if (from == "Add+") { // tracked as is
                from
            } else {
                "Add Favorite $from"
            }
        )
    }
}
