/*
 * Passes navigation requests from favorites screens to observers. Each listener call is wrapped in
 * a SingleEvent and emitted into a shared flow that replays only the latest value. The same stream
 * is also offered as LiveData, with each SingleEvent mapped to one reused SingleLiveDataValue.
 * Some calls first store the event, artist or list they receive, so later calls or readers can use
 * it. User location travels on a second replaying flow.
 */
package com.dranotix.android.shared.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.dranotix.android.shared.util.SingleEvent
import com.dranotix.android.shared.util.SingleLiveDataValue
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class FavoritesNavigationViewModel : ViewModel(), FavoritesListener {
    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and a new collector at once gets the
     * latest navigation as the same SingleEvent instance.
     */
    private val _favoritesNavigationFlow = MutableSharedFlow<SingleEvent<FavoritesNavigation>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val favoritesNavigationFlow: SharedFlow<SingleEvent<FavoritesNavigation>> =
        _favoritesNavigationFlow

    /**
     * Holds the last SingleEvent and the wrapper made for it, so the map reuses that wrapper and
     * does not make a new one.
     */
    private var lastNavigationWrapper:
        Pair<SingleEvent<FavoritesNavigation>, SingleLiveDataValue<FavoritesNavigation>>? = null

    /**
     * The same navigations as LiveData, each wrapped once so an observer consumes it only once.
     */
    val favoritesNavigationLiveData: LiveData<SingleLiveDataValue<FavoritesNavigation>> =
        _favoritesNavigationFlow.map { navigation ->
            lastNavigationWrapper?.takeIf { it.first === navigation }?.second
                ?: SingleLiveDataValue(navigation.peekContent()).also {
                    // When asLiveData restarts collection after going inactive, the replay gives
                    // the same SingleEvent again. The === check then matches, and the old wrapper
                    // is sent again rather than a fresh one.
                    lastNavigationWrapper = navigation to it
                }
        }.asLiveData()

    /**
     * Replays only the most recent location to each new collector.
     */
    private val _userLocationFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val userLocationFlow: SharedFlow<String> = _userLocationFlow

    val id = String()
    var list: List<Any> = ArrayList(0)
        private set

    var event: Event = Event()
        private set
    val artist: Artist = Artist()

    var previousMenuPositionSelectedFav = -1

    override fun openAddFavorites() {
        emitNavigation(FavoritesNavigation.AddFavorites)
    }

    override fun openManageFavorites(fromScreen: FromScreen?, toScreen: ToScreen?) {
        emitNavigation(
            FavoritesNavigation.ManageFavorites(
                fromScreen,
                toScreen
            )
        )
    }

    /**
     * Only tapId and artistName are copied into the held artist; the navigation carries the
     * caller's own artist object.
     */
    override fun openArtistDetailsPage(artist: Artist) {
        this.artist.tapId = artist.tapId
        this.artist.artistName = artist.artistName
        emitNavigation(FavoritesNavigation.ArtistDetailsPage(artist))
        Timber.d("For You Artist ID: ${artist.artistName}")
    }

    override fun openEventDetailsPage(event: Event?) {
        if (event == null) {
            emitNavigation(FavoritesNavigation.ErrorEmptyEventID)
            return
        }
        // Null tapId or title are stored as empty strings. The held event is replaced by a new one
        // with only these two, as the overflow and share handlers hold the caller's own event.
        this.event = Event(event.tapId ?: "", event.title ?: "")
        // The navigation carries the caller's original event, not the trimmed copy.
        emitNavigation(FavoritesNavigation.EventsDetailsPage(event))
    }

    /**
     * The list is stored as well, so it stays readable through list after the navigation is sent.
     */
    override fun openRecommendedEvents(list: List<Any>) {
        this.list = list
        emitNavigation(FavoritesNavigation.RecommendedEvents(list))
    }

    override fun openOverFlowMenuForYouScreen(event: Event) {
        this.event = event
        emitNavigation(FavoritesNavigation.OverFlowForYouPage(event))
    }

    override fun openOverFlowMenuAllEventsScreen(event: Event) {
        this.event = event
        emitNavigation(FavoritesNavigation.OverFlowAllEventsPage(event))
    }

    override fun openVenueDetailsPage(event: Event) {
        // Only the venue is copied onto whatever event is held now. Its other fields remain from
        // the last call that set the event.
        this.event.venue = event.venue
        emitNavigation(FavoritesNavigation.VenueDetailsPage)
    }

    override fun openSharePage(event: Event) {
        this.event = event
        emitNavigation(FavoritesNavigation.SharePage(event))
    }

    override fun openForYou() {
        emitNavigation(FavoritesNavigation.ForYou)
    }

    override fun openSignIn() {
        emitNavigation(FavoritesNavigation.SignIn)
    }

    override fun openLocationActivity() {
        emitNavigation(FavoritesNavigation.LocationActivity)
    }

    /**
     * Emits the given navigation unchanged, like any other request.
     */
    override fun returnToPreviousScreen(screen: FavoritesNavigation) {
        emitNavigation(screen)
    }

    /**
     * Launched in viewModelScope, so nothing is emitted once the ViewModel is cleared.
     */
    fun setUserLocation(userLocation: String) {
        viewModelScope.launch {
            _userLocationFlow.emit(userLocation)
        }
    }

    /**
     * Each call wraps the navigation in a new SingleEvent, so the wrapper cache sees it as new.
     */
    private fun emitNavigation(navigation: FavoritesNavigation) {
        viewModelScope.launch {
            _favoritesNavigationFlow.emit(SingleEvent(navigation))
        }
    }
}
