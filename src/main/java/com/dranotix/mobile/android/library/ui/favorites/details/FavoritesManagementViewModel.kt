/*
 * Drives the favorites management screen. It loads the signed-in user's favorite performers, teams
 * or venues for a tab, fetches their upcoming events in one request, filters and maps them into UI
 * items, and publishes loading, empty or success states through a StateFlow. Location, market and
 * search distance are mutable state that the event request, the filtering and the mapping all
 * read, so updateLocation and handleLocationChange refetch the current tab after changing them. A
 * tab's result is published only if that tab is still the selected one when mapping ends. When
 * location permission is missing, fetchLocation emits on a shared flow for the screen to act on.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import android.content.Context
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import com.dranotix.mobile.android.library.ui.favorites.db.UpcomingCountryEventCount
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.FetchFavoritesUseCase
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.FilterFavoritesUseCase
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.UpdateLocationUseCase
import com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResult
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment.TabType
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementItemUi
import com.dranotix.mobile.android.library.ui.favorites.mapper.PerformersTabMapper
import com.dranotix.mobile.android.library.ui.favorites.mapper.TeamsTabMapper
import com.dranotix.mobile.android.library.ui.favorites.mapper.VenuesTabMapper
import com.dranotix.mobile.android.library.ui.favorites.util.DiscoveryEventWithInfo
import com.dranotix.mobile.core.domain.model.EventRequest
import com.dranotix.mobile.core.domain.respository.DiscoveryEventRepository
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class FavoritesManagementViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val fetchFavoritesUseCase: FetchFavoritesUseCase,
    private val filterFavoritesUseCase: FilterFavoritesUseCase,
    private val performersTabMapper: PerformersTabMapper,
    private val teamsTabMapper: TeamsTabMapper,
    private val venuesTabMapper: VenuesTabMapper,
    private val favoriteSharedPreference: FavoriteSharedPreference,
    private val updateLocationUseCase: UpdateLocationUseCase,
    private val favoritesManagementRepository: FavoritesManagementRepository,
    private val getLocationDialogResult: GetLocationDialogResult,
    private val discoveryEventRepository: DiscoveryEventRepository,
) : ViewModel(), GetLocationDialogResult {
    /**
     * Assigned in fetchFavouriteEntitiesByTab before mapping starts, then read by the performers
     * and teams mappers; reading it before the first fetch would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var upcomingEventsCount: Map<String, UpcomingCountryEventCount>

    /**
     * Starts as Loading, so the screen shows progress until the first fetch resolves to Empty or
     * Success.
     */
    private val _favoritesUiState = MutableStateFlow<FavoritesManagementUiState>(
        FavoritesManagementUiState.Loading
    )
    val favoritesUiState: StateFlow<FavoritesManagementUiState> = _favoritesUiState.asStateFlow()

    /**
     * With an extra buffer of 1 and DROP_OLDEST, tryEmit always succeeds and repeated requests
     * collapse into one. A request is delivered only to collectors subscribed when it is emitted.
     */
    private val _fetchCurrentLocationFlow =
        MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val fetchCurrentLocationFlow = _fetchCurrentLocationFlow.asSharedFlow()

    /**
     * Stays null until setCurrentLocation, a fetchLocation callback or updateLocation sets it;
     * while null, the event request is sent without latitude and longitude.
     */
    private var currentLocation: Location? = null
    /**
     * Kept uppercase, because it is compared with event data as a country code and replaced with
     * uppercased values on every update.
     */
    private var currentMarket: String
    private var maxDistanceInKilometers: Float

    var currentSortByType = SortByType.DATE
        private set
    /**
     * Acts as the publish gate in mapFavouriteEntities: a finished load for any other tab is
     * dropped.
     */
    private var currentSelectedTab = TabType.Performers

    init {
        currentMarket = UserPreference.getGlobalCountry(context).uppercase()
        maxDistanceInKilometers = UserPreference.getDistance(context).toFloat()

        // Initialize favorites if user signed in already
        val tmMemberHmac = MemberPreference.getTmMemberHmacid(context)
        // Both a stored member hmac and a host login are required; otherwise the location and
        // favorites stay uninitialized until the screen calls in.
        if (tmMemberHmac.isNotEmpty() && isSignedIn()) {
            setCurrentLocation()
            initFavorites()
        }
    }

    /**
     * Sets Loading, then checks the locally stored IDs: no stored IDs for the tab, or no host
     * login, gives Empty at once without a network call. This does not change currentSelectedTab,
     * so the result is shown only if tab is already the selected one.
     */
    fun fetchFavouritesByTab(tab: TabType) {
        _favoritesUiState.value = FavoritesManagementUiState.Loading
        val entityIds = getDiscoveryEntitiesIdsFromPreferences(tab)
        if (isSignedIn() && entityIds.isNotEmpty()) {
            fetchFavouriteEntitiesByTab(tab)
        } else {
            _favoritesUiState.value = FavoritesManagementUiState.Empty
        }
    }

    fun removeDiscoveryFavorite(
        tab: TabType,
        favoriteEntity: DiscoveryFavoriteEntity
    ) {
        // The refetch runs in the same coroutine after the removal call returns, so it reads the
        // favorites after the removal.
        viewModelScope.launch {
            if (tab == TabType.Venues) {
                favoritesManagementRepository.removeVenueFavorite(favoriteEntity)
            } else {
                favoritesManagementRepository.removeArtistFavorite(favoriteEntity)
            }
            fetchFavouriteEntitiesByTab(tab)
        }
    }

    fun updateByTab(tab: TabType) {
        // The selection is stored before fetching so that the result passes the tab check in
        // mapFavouriteEntities.
        currentSelectedTab = tab
        fetchFavouritesByTab(tab)
    }

    fun reloadCurrentTab() {
        fetchFavouritesByTab(currentSelectedTab)
    }

    /**
     * Changes only the selection; nothing is fetched until the next updateByTab or
     * reloadCurrentTab.
     */
    fun resetToPerformersTab() {
        currentSelectedTab = TabType.Performers
    }

    fun getCurrentTab(): TabType {
        return currentSelectedTab
    }

    fun updateSortByType(sortByType: SortByType) {
        currentSortByType = sortByType
    }

    /**
     * Without permission it asks the screen to request it and returns. Otherwise, updates stop
     * after the first location or the first failure. A found location is stored but does not
     * trigger a refetch.
     */
    fun fetchLocation() {
        if (!MarketLocationManager.hasLocationPermissions()) {
            _fetchCurrentLocationFlow.tryEmit(Unit)
            return
        }
        MarketLocationManager.startLocationUpdate(object : LocatorCallback {
            override fun locationFound(loc: Location) {
                currentLocation = loc
                MarketLocationManager.stopLocationUpdate()
            }

            override fun locationFailed(e: Exception?) {
                Timber.d(MarketLocationManager.getMessageFromFailure("Location fetch failed", e))
                MarketLocationManager.stopLocationUpdate()
            }
        })
    }

    /**
     * The distance is rounded to the nearest whole kilometer for display, so 24.6 km shows as
     * "25".
     */
    fun getLocationDistancePair(): Pair<String, String> {
        val model = LocationManagerUtil.getDefaultLocationMarketModel()
        // The market name is used when the user-selected location is empty.
        val locationName = model.userSelectedLocation.takeIf { it.isNotEmpty() }
            ?: model.marketName
        return Pair(locationName, maxDistanceInKilometers.roundToInt().toString())
    }

    fun updateAllTabsBasedOnNewSortByType(tab: TabType) {
        // Runs on the IO dispatcher. Setting a StateFlow value from a background thread is
        // allowed, and the fetch itself launches its own coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            _favoritesUiState.value = FavoritesManagementUiState.Loading
            fetchFavouriteEntitiesByTab(tab)
        }
    }

    fun clearFavoritesCache() {
        favoritesManagementRepository.clearFavoritesCache(true)
    }

    /**
     * The use case compares the current location, market and distance with the dialog result and
     * decides whether to refresh and which tab to refresh. New values are stored only when
     * shouldRefresh is true.
     */
    fun updateLocation(
        content: Pair<LocationMarketModel, Int>,
        currTab: TabType,
        clearHeaders: () -> Unit
    ) {
        val result = updateLocationUseCase.execute(
            currentLocation,
            currentMarket,
            maxDistanceInKilometers,
            content,
            currTab
        )

        if (result.shouldRefresh) {
            currentLocation = result.updatedLocation
            maxDistanceInKilometers = result.updatedDistanceKm.toFloat()
            currentMarket = result.updatedMarket.uppercase()

            clearHeaders()
            val signedIntoAnyMarket =
                TMAuthenticationManager.getInstance().hasUserSignedIntoAnyMarket()
            val signedIntoHost = TMAuthenticationManager.getInstance().isLoggedIntoHost()

            // The refetch runs only when the user is signed into no market at all or is logged
            // into the host. A user signed into some other market but not the host gets the new
            // location and distance stored and the headers cleared, with no refetch.
            if (!signedIntoAnyMarket || signedIntoHost) {
                updateByTab(result.tabToRefresh)
            }
        }
    }

    fun setCurrentLocation() {
        val model = LocationManagerUtil.getDefaultLocationMarketModel()
        // Takes the coordinates of the default location market model and gives the Location an
        // empty provider name.
        currentLocation = Location("").apply {
            latitude = model.latitude.toDouble()
            longitude = model.longitude.toDouble()
        }
    }

    fun handleLocationChange() {
        val model = LocationManagerUtil.getDefaultLocationMarketModel()
        val newLocation = Location("").apply {
            latitude = model.latitude.toDouble()
            longitude = model.longitude.toDouble()
        }

        // If currentLocation is null, the safe call yields null, which never equals a Double, so
        // the first call always counts as a change.
        if (currentLocation?.latitude != newLocation.latitude ||
            currentLocation?.longitude != newLocation.longitude
        ) {
            // The cache is cleared before the location and market are replaced and the current tab
            // is refetched, so the refetch does not reuse results from the old location.
            clearFavoritesCache()
            currentLocation = newLocation
            currentMarket = UserPreference.getGlobalCountry(context).uppercase()
            updateByTab(currentSelectedTab)
        }
    }

    fun queryUserFavorites() {
        viewModelScope.launch {
            FavoritesUtil.queryUserFavorites(null, null)
        }
    }

    private fun initFavorites() {
        queryUserFavorites()
    }

    /**
     * The order matters: favorites are fetched for the current market domain, then all upcoming
     * event counts are loaded on IO into the shared field, and only then does mapping start,
     * because the mappers read that field.
     */
    private fun fetchFavouriteEntitiesByTab(tabType: TabType) {
        if (!isSignedIn()) {
            _favoritesUiState.value = FavoritesManagementUiState.Empty
            return
        }
        viewModelScope.launch {
            val favoriteEntities = fetchFavoritesUseCase.execute(tabType, getCurrentMarketDomain())
            withContext(Dispatchers.IO) {
                upcomingEventsCount = favoritesManagementRepository.getAllUpcomingCountryEventCount()
            }
            mapFavouriteEntities(favoriteEntities, tabType)
        }
    }

    private fun mapFavouriteEntities(
        discoveryFavoriteEntities: List<DiscoveryFavoriteEntity>,
        tabType: TabType
    ) {
        // Runs in its own coroutine. The selected-tab check happens after filtering finishes, so
        // switching tabs during a slow load keeps the newer tab's state.
        viewModelScope.launch {
            val favoriteEntities = filterFavouriteEntities(discoveryFavoriteEntities, tabType)
            if (tabType == currentSelectedTab) {
                _favoritesUiState.value = if (favoriteEntities.isNotEmpty()) {
                    FavoritesManagementUiState.Success(favoriteEntities.toMutableList())
                } else {
                    FavoritesManagementUiState.Empty
                }
            }
        }
    }

    private suspend fun filterFavouriteEntities(
        discoveryFavoriteEntities: List<DiscoveryFavoriteEntity>,
        tabType: TabType
    ): List<FavoritesManagementItemUi> {
        val entityAndEvents = fetchAllEvents(discoveryFavoriteEntities)
        val filter = filterFavoritesUseCase.filter(tabType, entityAndEvents)
        // valueOf throws IllegalArgumentException if the stored country, once uppercased, does not
        // name a TMMarketDomain constant.
        val marketDomain = TMMarketDomain.valueOf(
            UserPreference.getGlobalCountry(
                context
            ).uppercase()
        )
        return when (tabType) {
            TabType.Performers -> performersTabMapper.map(
                filter, currentSortByType,
                currentLocation, maxDistanceInKilometers,
                upcomingEventsCount, marketDomain
            )
            TabType.Teams -> teamsTabMapper.map(
                filter, currentSortByType,
                currentLocation, maxDistanceInKilometers,
                upcomingEventsCount, marketDomain
            )
            // The venues mapper takes neither the event counts nor the market domain.
            TabType.Venues -> venuesTabMapper.map(
                filter, currentSortByType,
                currentLocation, maxDistanceInKilometers
            )
        }
    }


    /**
     * Makes one event request for every favorite, whether attraction or venue, capped at 200
     * events per page. The distance is truncated for the radius, so 24.9 km becomes 24, while
     * getLocationDistancePair would show 25.
     */
    suspend fun fetchAllEvents(
        discoveryFavoriteEntities: List<DiscoveryFavoriteEntity>,
    ): List<FavoriteEntityAndEventsItemUi> = withContext(Dispatchers.IO) {
        // An ID is the discoveryID or else the hostID. Entities with neither ID, and entities that
        // are neither attractions nor venues, add nothing to the request but still get an item in
        // the result.
        val artistsIds = discoveryFavoriteEntities.filterIsInstance<DiscoveryAttractionEntity>()
            .mapNotNull { artist -> getEntityId(artist) }
        val venueIds = discoveryFavoriteEntities.filterIsInstance<DiscoveryVenueEntity>()
            .mapNotNull { venue -> getEntityId(venue) }

        val language = LocaleUtils.getCurrentLanguage(getCurrentMarketDomain())

        val location = LocationManagerUtil.getDefaultLocationMarketModel()
        val eventRequest = EventRequest(
            attractionIds = artistsIds.toList(),
            venueIds = venueIds.toList(),
            locale = language,
            marketID = location.marketId,
            latitude = currentLocation?.latitude,
            longitude = currentLocation?.longitude,
            radius = maxDistanceInKilometers.toInt(),
            pageSize = 200,
        )

        val result =
            discoveryEventRepository.getEvents(eventRequest)

        // A failed request or a failure while building the items is logged, and each entity is
        // then listed without event data.
        result.mapCatching { events ->
            discoveryFavoriteEntities.map { entity ->
                // 1) filter by ID
                val matching = events.filter { ev ->
                    val match = if (entity is DiscoveryAttractionEntity) {
                        // Matching compares discoveryID only, so an entity requested through its
                        // hostID matches no event unless its discoveryID also appears in the
                        // event.
                        ev.attractions?.find { it.discoveryID == entity.discoveryID }
                    } else {
                        ev.venues?.find { it.discoveryID == entity.discoveryID }
                    } != null
                    match
                }

                // 2) pick one event with info
                val soonestOnSale = DiscoveryEventWithInfo.findDiscoveryEventWithInfo(
                    events = matching,
                    countryCode = currentMarket,
                    currentLocation = currentLocation,
                    maxDistanceInKilometers = maxDistanceInKilometers
                )

                // 3) wrap in UI model
                if (events.isNotEmpty() && soonestOnSale != null) {
                    // A with-data item is built only when an event was chosen from the matching
                    // ones. Every other entity gets a no-data item, so the output has exactly one
                    // item per input entity, in input order.
                    FavoriteEntityAndEventsItemWithDataUi(
                        discoveryFavoriteEntity = entity,
                        activeDiscoveryEvent = soonestOnSale,
                        discoveryEvents = matching
                    )
                } else {
                    FavoriteEntityAndEventsItemNoDataUi(discoveryFavoriteEntity = entity)
                }
            }
        }.getOrElse { e ->
            Timber.e(e, "Favorite events fetch failed")
            discoveryFavoriteEntities.map { entity ->
                FavoriteEntityAndEventsItemNoDataUi(discoveryFavoriteEntity = entity)
            }
        }
    }


    /**
     * A blank discoveryID falls back to the hostID: discoveryID "" with hostID "h1" gives "h1". If
     * both are blank, the result is null and the entity is skipped.
     */
    private fun getEntityId(entity: DiscoveryFavoriteEntity): String? {
        return entity.discoveryID?.takeIf { it.isNotBlank() } ?: entity.hostID.takeIf { it.isNotBlank() }
    }

    /**
     * Performers and Teams both read the stored artist IDs, and Venues reads the stored venue IDs.
     */
    private fun getDiscoveryEntitiesIdsFromPreferences(tabType: TabType): List<String> {
        return when (tabType) {
            TabType.Teams,
            TabType.Performers,
            -> favoriteSharedPreference.getAllArtists()

            else -> favoriteSharedPreference.getAllVenus()
        }.toList()
    }

    /**
     * Checks only the host login, not logins to other markets.
     */
    private fun isSignedIn() =
        TMAuthenticationManager.getInstance().isLoggedIntoHost()

    /**
     * A null discoveryID is looked up as an empty string.
     */
    suspend fun getUpcomingEventCount(favoriteEntity: DiscoveryFavoriteEntity): UpcomingCountryEventCount? {
        return favoritesManagementRepository.getUpcomingCountryEventCount(favoriteEntity.discoveryID.orEmpty())
    }

    /**
     * Both GetLocationDialogResult members forward to the injected implementation, so the
     * dismissal flow and onDone share its state.
     */
    override val onLocationModalDismissedFlow: SharedFlow<Pair<LocationMarketModel, Int>>
        get() = getLocationDialogResult.onLocationModalDismissedFlow

    override suspend fun onDone(location: Pair<LocationMarketModel, Int>) {
        getLocationDialogResult.onDone(location)
    }

}
