/*
 * Builds and maintains the home screen as a list of `ViewType` items held in a `StateFlow`.
 * `loadHomeContent` fetches the suggested, presale, favourites, music and sport sections
 * concurrently, then the "you might like" section, and passes all results to `HomeUiBuilder` in
 * one step. Later calls rewrite that list in place: they drop banners whose condition is now met,
 * resync favourite flags from `FavoriteSharedPreference`, and reload attraction rails when
 * favourites or the selected category change. Whether a section is personalised depends on
 * `shouldGetPersonalisedEvents` (logged into host and more than five favourite artists). One-off
 * events such as starting sign-in travel through a `Channel` exposed as a `Flow`.
 */
package com.dranotix.mobile.feature.home.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.domain.ContentFromFavoritesRepository
import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.viewmodels.FavoritesSharedComponents
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.core.domain.model.CategoryType
import com.dranotix.mobile.core.domain.respository.AuthenticationRepository
import com.dranotix.mobile.core.domain.respository.LocationRepository
import com.dranotix.mobile.core.domain.respository.MarketChangeRepository
import com.dranotix.mobile.core.domain.usecase.GetArtistsByCategoryUseCase
import com.dranotix.mobile.core.domain.usecase.PresaleEventsUseCase
import com.dranotix.mobile.core.domain.usecase.RecommendationsUseCase
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.component.ToastState
import com.dranotix.mobile.core.ui.data.AttractionUiState
import com.dranotix.mobile.core.ui.data.EventCardType
import com.dranotix.mobile.core.ui.data.EventCardUiData
import com.dranotix.mobile.core.ui.data.FavouriteCardUiData
import com.dranotix.mobile.core.ui.data.MoreInfoUiData
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.ViewType
import com.dranotix.mobile.feature.home.ui.model.AttractionsUiData
import com.dranotix.mobile.feature.home.ui.model.EventsUiData
import com.dranotix.mobile.feature.home.ui.model.FavoriteEventsUiData
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    private val recommendationsUseCase: RecommendationsUseCase,
    private val presaleEventsUseCase: PresaleEventsUseCase,
    private val getArtistsByCategoryUseCase: GetArtistsByCategoryUseCase,
    private val favoriteSharedPreference: FavoriteSharedPreference,
    private val contentFromFavoritesRepository: ContentFromFavoritesRepository,
    private val favoritesSharedComponents: FavoritesSharedComponents,
    private val marketChangeRepository: MarketChangeRepository,
    private val locationRepository: LocationRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val mapper: HomeUiDataMapper,
    private val clickHandler: HomeClickHandler,
    private val uiBuilder: HomeUiBuilder
) : ViewModel() {

    /**
     * A `Channel()` with default rendezvous capacity, so `send` suspends until a collector takes
     * the event, and `receiveAsFlow` hands each event to only one collector.
     */
    internal val _uiEvents = Channel<UiEvent>()
    val uiEvents: Flow<UiEvent> = _uiEvents.receiveAsFlow()

    /**
     * Starts in the loading state, so the screen shows a loader before the first `loadHomeContent`
     * call has produced any items.
     */
    private val _uiStateFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState(loading = true))
    val uiStateFlow: StateFlow<UiState> = _uiStateFlow.asStateFlow()

    /**
     * Pass `showLoading = false` to refresh without a loader. Each call launches its own
     * coroutine, so overlapping calls each write `uiItems`, and whichever finishes last wins.
     */
    fun loadHomeContent(showLoading: Boolean = true) {
        viewModelScope.launch {
            _uiStateFlow.update { currentState ->
                currentState.copy(
                    loading = showLoading
                )
            }

            // Load the sections in parallel
            val suggestedDeferred = async { loadSuggestedEvents() }
            val presaleDeferred = async { loadPresaleEvents() }
            val favoritesDeferred = async { loadEventsFromFavorites() }
            val musicDeferred = async { loadMusicAttractions() }
            val sportDeferred = async { loadSportAttractions() }

            // Wait for the favorites data first
            val favoritesData = favoritesDeferred.await()
            // Runs directly in the parent coroutine after the favourites result, not as another
            // `async`. Awaiting the remaining sections waits until it returns. There is no
            // `try`/`catch`, so a failing section ends the coroutine before the final update.
            val youMightLikeData = loadYouMightLikeAttractions()

            // Wait for all data to load
            val suggestedEvents = suggestedDeferred.await()
            val presaleEvents = presaleDeferred.await()
            val musicAttractions = musicDeferred.await()
            val sportAttractions = sportDeferred.await()

            // Build all UI items in correct order
            val uiItems = uiBuilder.buildUiItems(
                suggestedEvents = suggestedEvents,
                presaleEvents = presaleEvents,
                favoriteEventsUiData = favoritesData,
                musicAttractionsUiData = musicAttractions,
                sportAttractionsUiData = sportAttractions,
                youMightLikeAttractionsUiData = youMightLikeData
            )

            // Clears `loading` and publishes the items in one update, so observers never see the
            // loader turned off with stale items.
            _uiStateFlow.update { current ->
                current.copy(
                    loading = false,
                    uiItems = uiItems
                )
            }
        }
    }

    /**
     * Re-reads the favourite, location and login state on resume and reapplies it to items that
     * are already loaded.
     */
    fun onResume() {
        updateFavouriteStateIfChanged()
    }

    fun dismissMoreInfo() {
        // Clears both the flag and the data, so a later `handleClick` starts from a closed sheet.
        _uiStateFlow.update { it.copy(showMoreInfo = false, moreInfoData = null) }
    }

    // Re-applies banner visibility and favourite flags to the current items.
    internal fun updateFavouriteStateIfChanged() {
        val state = _uiStateFlow.value
        // An empty list means nothing has loaded yet, so there is nothing to resync.
        if (state.uiItems.isNotEmpty()) {
            // `mapNotNull` lets `processBanner` remove a banner by returning `null`. Removed
            // banners are never re-added here, because only existing items are mapped.
            val updatedUiItems = state.uiItems.mapNotNull { viewType ->
                when (viewType) {
                    is ViewType.Banner -> processBanner(viewType)
                    is ViewType.EventCardCarousel -> updateEventCardCarousel(viewType)
                    is ViewType.AttractionRail -> updateAttractionRail(viewType)
                    else -> {
                        viewType
                    }
                }
            }
            // Lists are compared with `equals`, so state is only updated when some item actually
            // changed.
            if (updatedUiItems != state.uiItems) {
                _uiStateFlow.update { it.copy(uiItems = updatedUiItems) }
            }
        }
    }

    private fun processBanner(viewType: ViewType.Banner): ViewType? {
        return when (viewType.bannerType) {
            ViewType.BannerType.Favourite -> {
                // The banner disappears only above the threshold: 6 favourite artists remove it,
                // while 5 keep it.
                if (favoriteSharedPreference.getAllArtists().size > MAX_REQUIRED_FAVORITES) {
                    null
                } else {
                    viewType
                }
            }

            ViewType.BannerType.Location -> {
                // The location banner is dropped once permission is granted.
                if (locationRepository.isLocationPermissionEnabled()) {
                    null
                } else {
                    viewType
                }
            }

            ViewType.BannerType.SignIn -> {
                // The sign-in banner is dropped once the user is logged in.
                if (authenticationRepository.isUserLoggedIn()) {
                    null
                } else {
                    viewType
                }
            }
        }
    }

    private fun updateEventCardCarousel(
        viewType: ViewType.EventCardCarousel
    ): ViewType {
        // The venue favourites are read from the preference again for every event in the carousel.
        val mappedUiEvents = viewType.events.map { event ->
            val isFavorite = favoriteSharedPreference.getAllVenus().contains(event.venueId)
            // An event is copied only when its flag differs, so unchanged events keep their
            // instance.
            if (event.isFavouriteVenue != isFavorite) {
                event.copy(isFavouriteVenue = isFavorite)
            } else {
                event
            }
        }
        return viewType.copy(events = mappedUiEvents)
    }

    private fun updateAttractionRail(
        viewType: ViewType.AttractionRail
    ): ViewType {
        val attractionsCardUiState = viewType.attractionUiState
        // `Loading` and `Empty` rails have no cards to flag, so they are returned unchanged.
        if (attractionsCardUiState is AttractionUiState.Content) {
            val mappedAttractions = attractionsCardUiState.attractions.map { attraction ->
                val isFavorite = favoriteSharedPreference.getAllArtists()
                    .contains(attraction.discoveryId)
                if (attraction.isFavourite != isFavorite) {
                    attraction.copy(isFavourite = isFavorite)
                } else {
                    attraction
                }
            }
            return viewType.copy(
                attractionUiState = AttractionUiState.Content(
                    attractions = mappedAttractions
                )
            )
        }
        return viewType
    }

    // Refreshes venue favourite flags and reloads the attraction rails.
    fun updateFavouriteStateAndContentIfChanged() {
        // Unlike `updateFavouriteStateIfChanged`, banners are left alone and rails are refetched
        // rather than just re-flagged.
        val state = _uiStateFlow.value
        if (state.uiItems.isNotEmpty()) {
            val updatedUiItems = state.uiItems.map { viewType ->
                when (viewType) {
                    is ViewType.EventCardCarousel -> {
                        updateEventCardCarousel(viewType)
                    }
                    is ViewType.AttractionRail -> {
                        // Reloads the rail for its currently selected category. An empty result
                        // becomes `null` so that the Elvis operator below yields
                        // `AttractionUiState.Empty`.
                        val artists = getArtistsByCategoryUseCase.onArtistFavouriteStateChange(
                            viewType.selectedCategoryId
                        ).ifEmpty { null }
                        val attractionsCardUiState = artists?.let {
                            AttractionUiState.Content(
                                attractions = mapper.mapAttractionCardUiData(it)
                            )
                        } ?: AttractionUiState.Empty

                        viewType.copy(attractionUiState = attractionsCardUiState)
                    }
                    else -> {
                        viewType
                    }
                }
            }
            // `map` always returns a new list object, so this reference check passes whenever
            // items exist, and the state is updated each time.
            if (updatedUiItems !== state.uiItems) {
                _uiStateFlow.update { it.copy(uiItems = updatedUiItems) }
            }
        }
    }

    fun handleClick(context: Context, clickType: ClickType) {
        // Category clicks reload rails locally. Every other click goes to `clickHandler`, whose
        // callback opens the more-info sheet exactly when it supplies non-null data.
        if (clickType is ClickType.CategoryClick) {
            loadAttractionsByCategoryId(clickType.categoryId)
        } else {
            clickHandler.handleClick(
                context = context,
                clickType = clickType,
                updateUiState = { moreInfoData ->
                    _uiStateFlow.update {
                        it.copy(
                            showMoreInfo = moreInfoData != null,
                            moreInfoData = moreInfoData
                        )
                    }
                }
            )
        }
    }

    internal suspend fun loadSuggestedEvents(): EventsUiData {
        var suggestedEvents: List<EventCardUiData>
        var sectionTitle: Int
        // Non-personalised users get top-selling events titled as top touring performers.
        // Personalised users get personalised recommendations titled as suggested events.
        if (!shouldGetPersonalisedEvents()) {
            suggestedEvents = mapper.mapDiscoveryEvents(
                recommendationsUseCase.getTopSelling(),
                EventCardType.Category
            )
            sectionTitle = R.string.top_touring_performers
        } else {
            suggestedEvents = mapper.mapDiscoveryEvents(
                recommendationsUseCase.getPersonalized(),
                EventCardType.Category
            )
            sectionTitle = R.string.suggested_events
        }

        // The `isEmpty` test is already covered by `size < MINIMAL_EVENT_COUNT`. For example, if a
        // personalised call returns 3 events, they are replaced by top-selling events under the
        // touring title, even if that list is also short. A non-personalised list of 3 is kept as
        // is. Personalisation is evaluated again here, so it can differ from the first check.
        if (suggestedEvents.isEmpty() || suggestedEvents.size < MINIMAL_EVENT_COUNT) {
            if (shouldGetPersonalisedEvents()) {
                sectionTitle = R.string.top_touring_performers
                suggestedEvents = mapper.mapDiscoveryEvents(
                    recommendationsUseCase.getTopSelling(),
                    EventCardType.Category
                )
            }
        }

        return EventsUiData(
            titleResId = sectionTitle,
            events = suggestedEvents
        )
    }

    internal suspend fun loadPresaleEvents(): EventsUiData {
        var sectionTitle: Int
        var presaleEvents: List<EventCardUiData>
        // Mirrors `loadSuggestedEvents`: trending presales by default, recommended presales when
        // personalised.
        if (!shouldGetPersonalisedEvents()) {
            presaleEvents = mapper.mapDiscoveryEvents(
                presaleEventsUseCase.getTrendingPresales(),
                EventCardType.Presale
            )
            sectionTitle = R.string.trending_presales
        } else {
            presaleEvents = mapper.mapDiscoveryEvents(
                presaleEventsUseCase.getRecommendedPresales(),
                EventCardType.Presale
            )
            sectionTitle = R.string.recommended_presales
        }

        // If recommended presales come back with fewer than 5 events, they are swapped for
        // trending presales and the trending title.
        if (presaleEvents.isEmpty() || presaleEvents.size < MINIMAL_EVENT_COUNT) {
            if (shouldGetPersonalisedEvents()) {
                sectionTitle = R.string.trending_presales
                presaleEvents = mapper.mapDiscoveryEvents(
                    presaleEventsUseCase.getTrendingPresales(),
                    EventCardType.Presale
                )
            }
        }

        return EventsUiData(
            titleResId = sectionTitle,
            events = presaleEvents
        )
    }

    private fun shouldGetPersonalisedEvents(): Boolean {
        // Login state is read from the `TMAuthenticationManager` singleton, not from the injected
        // `authenticationRepository`.
        val loggedIntoHost = TMAuthenticationManager.getInstance().isLoggedIntoHost()
        val favoriteArtists = favoriteSharedPreference.getAllArtists().toList()
        // Both conditions are needed: logged in with 6 favourite artists gives `true`, while
        // logged in with 5, or logged out with any count, gives `false`.
        return loggedIntoHost && favoriteArtists.size > MAX_REQUIRED_FAVORITES
    }

    internal suspend fun loadEventsFromFavorites(): FavoriteEventsUiData {
        var favoritesEvents: List<FavouriteCardUiData> = emptyList()
        // The title is always set. For non-personalised users the section carries an empty event
        // list rather than being omitted.
        val sectionTitle: Int = R.string.events_from_your_favorites

        if (shouldGetPersonalisedEvents()) {
            favoritesEvents = mapper.mapFavouriteDiscoveryEvents(
                contentFromFavoritesRepository.getEventFromFavorites()
            )
        }

        return FavoriteEventsUiData(
            titleResId = sectionTitle,
            events = favoritesEvents
        )
    }

    internal suspend fun loadMusicAttractions(): AttractionsUiData {
        // Fetches artists for the music category id and maps them with the music title.
        return mapper.mapAttractionCardUiData(
            titleId = R.string.top_music_artists,
            result = getArtistsByCategoryUseCase(CategoryType.Music.id)
        )
    }

    internal suspend fun loadSportAttractions(): AttractionsUiData {
        // Same as the music rail, but for the sports category id and the sport teams title.
        return mapper.mapAttractionCardUiData(
            titleId = R.string.top_sport_teams,
            result = getArtistsByCategoryUseCase(CategoryType.Sports.id)
        )
    }

    // Only loaded for users logged into host with more than MAX_REQUIRED_FAVORITES favourite artists.
    private suspend fun loadYouMightLikeAttractions(): AttractionsUiData? {
        // Calls the use case with no category. Returning `null` tells the builder to leave this
        // section out.
        return if (shouldGetPersonalisedEvents()) {
            mapper.mapAttractionCardUiData(
                titleId = R.string.you_might_like,
                result = getArtistsByCategoryUseCase()
            )
        } else {
            null
        }
    }

    /**
     * Works in two phases. Every rail whose categories include `categoryId` is first set to
     * `Loading`, then after the fetch its content and `selectedCategoryId` are set. Rails without
     * that category are untouched in both phases.
     */
    fun loadAttractionsByCategoryId(categoryId: String) {
        viewModelScope.launch {
            _uiStateFlow.update { currentState ->
                currentState.copy(
                    uiItems = currentState.uiItems.map { viewType ->
                        if (viewType is ViewType.AttractionRail && viewType.categories.any { it.categoryId == categoryId }) {
                            viewType.copy(
                                attractionUiState = AttractionUiState.Loading
                            )
                        } else {
                            viewType
                        }
                    }
                )
            }

            delay(ANIMATION_DELAY) // simulate delay for loading animation

            // An empty result maps to `AttractionUiState.Empty` instead of a `Content` with no
            // cards.
            val attractionCardUiState =
                getArtistsByCategoryUseCase.loadArtistsByCategoryId(categoryId).ifEmpty { null }?.let {
                    AttractionUiState.Content(
                        attractions = mapper.mapAttractionCardUiData(it)
                    )
                } ?: AttractionUiState.Empty

            // Maps the current state again instead of a snapshot, so changes made during the delay
            // and fetch are kept.
            _uiStateFlow.update { currentState ->
                currentState.copy(
                    uiItems = currentState.uiItems.map { viewType ->
                        if (viewType is ViewType.AttractionRail && viewType.categories.any { it.categoryId == categoryId }) {
                            viewType.copy(
                                selectedCategoryId = categoryId,
                                attractionUiState = attractionCardUiState
                            )
                        } else {
                            viewType
                        }
                    }
                )
            }
        }
    }

    fun handleAppMarketChange() {
        viewModelScope.launch {
            // Runs the repository's market change in `viewModelScope`, so it is cancelled when the
            // view model is cleared.
            marketChangeRepository.handleAppMarketChange()
        }
    }

    fun toggleFavorite(
        favouriteClickData: FavouriteClickData,
        onResult: (FavouriteClickActionResult) -> Unit,
        showToast: Boolean = false,
        updateContent: Boolean = false,
    ) {
        // Only the id is carried over, and the venue flag picks the entity type that the listener
        // is queried with.
        val entity: DiscoveryAbstractEntity = if (favouriteClickData.isVenue) {
            DiscoveryVenue(favouriteClickData.itemId)
        } else {
            DiscoveryAttraction(favouriteClickData.itemId)
        }
        // If no listener is registered, the method returns without calling `onResult`.
        val listener = favoritesSharedComponents.listener ?: return
        val isFavor = when (entity) {
            is DiscoveryAttraction -> listener.isAbstractEntityInFavorites(entity)
            is DiscoveryVenue -> listener.isAbstractEntityInFavorites(entity)
            else -> false
        }
        if (isFavor) {
            // Removal always uses the lighter refresh and ignores both `showToast` and
            // `updateContent`.
            listener.onAbstractEntityRemovedFromFavorites(entity) {
                onResult(FavouriteClickActionResult.Removed)
                updateFavouriteStateIfChanged()
            }
        } else {
            listener.onAbstractEntityAddedInFavorites(entity) {
                onResult(FavouriteClickActionResult.Added)

                // `showToast` only chooses whether the refresh runs in a new coroutine or directly
                // inside the callback. No toast event is sent here, and both branches perform the
                // same refresh.
                if (showToast) viewModelScope.launch {
                    if (updateContent) {
                        updateFavouriteStateAndContentIfChanged()
                    } else {
                        updateFavouriteStateIfChanged()
                    }
                } else {
                    // Update previous view with favourite state changes and content updates
                    if (updateContent) {
                        updateFavouriteStateAndContentIfChanged()
                    } else {
                        updateFavouriteStateIfChanged()
                    }
                }
            }
        }
    }

    fun startLoginFlow() {
        viewModelScope.launch {
            // `send` can suspend on the rendezvous channel until the screen collects the event, so
            // it is launched rather than called inline.
            _uiEvents.send(UiEvent.StartSignInFlow)
        }
    }

    /**
     * One-off events for the screen to act on once, separate from the persistent `UiState`.
     */
    sealed class UiEvent {
        data class ShowToast(val toastState: ToastState) : UiEvent()
        object StartSignInFlow : UiEvent()
    }

    /**
     * Single immutable snapshot of the screen; every change goes through `copy` inside
     * `_uiStateFlow.update`.
     */
    data class UiState(
        val loading: Boolean = false,
        val uiItems: List<ViewType> = emptyList(),
        val showMoreInfo: Boolean = false,
        val moreInfoData: MoreInfoUiData? = null,
        val showLocationChange: Boolean = false
    )

    companion object {
        /**
         * Milliseconds the rail stays in `Loading` before the category fetch begins.
         */
        const val ANIMATION_DELAY = 200L
        /**
         * Used as a strict lower bound: personalisation and hiding the favourites banner need more
         * than 5 favourite artists.
         */
        const val MAX_REQUIRED_FAVORITES: Int = 5
        /**
         * Personalised event sections with fewer than 5 events fall back to the generic feed.
         */
        const val MINIMAL_EVENT_COUNT: Int = 5
    }
}
