/*
 * Backs the favorites management screen. Favorite artist and venue IDs are read from preferences,
 * their details are fetched in the current market, and the results are written to the favorites
 * repository. Repository flows are then collected to build, per tab, ordered sections of header
 * and list items that are cached in memory and published through favoritesUiState. A tab's
 * entities must be stored before its collectors start. currentLocation, maxDistanceInKilometers
 * and currentSortByType are read when sections are built, so changing them only shows after a
 * rebuild. findDiscoveryEventWithInfo chooses one displayable event from a list through an ordered
 * chain of market checks.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.FavoriteArtistIDs
import com.dranotix.android.shared.preferences.FavoriteVenueIDs
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.discoveryapi.utils.eventUrlToTMMarketDomain
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResult
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementHeaderItemUi
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementItemUi
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementListItemUi
import com.dranotix.mobile.android.library.ui.favorites.management.repository.FavoritesManagementRepository
import com.dranotix.mobile.android.library.ui.favorites.util.toAttraction
import com.dranotix.mobile.android.library.ui.favorites.util.toAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.util.toLocation
import com.dranotix.mobile.android.library.ui.favorites.util.toVenue
import com.dranotix.mobile.android.library.ui.favorites.util.toVenueEntity
import com.dranotix.android.shared.util.getCurrentMarketDomain as getCurrentMarket
import com.dranotix.mobile.foryou.data.event.mapper.TMDataMapper
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import timber.log.Timber
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Two kinds of state are kept: a section cache per tab and a load-button state per section. Every
 * GetLocationDialogResult member is delegated to the injected getLocationDialogResult instance.
 */
class FavoritesEntitiesWithEventsViewModel @Inject constructor(
    internal val favoritesManagementRepository: FavoritesManagementRepository,
    private val deleteFavoriteUseCase: DeleteUserFavoriteUseCase,
    getLocationDialogResult: GetLocationDialogResult,
) : ViewModel(), GetLocationDialogResult by getLocationDialogResult {
    /**
     * Written both from the main thread and from IO coroutines. Every public path that starts a
     * load sets Loading first and ends in Empty or Success.
     */
    internal val _favoritesUiState: MutableStateFlow<FavoritesManagementUiState> =
        MutableStateFlow(FavoritesManagementUiState.Loading)

    val favoritesUiState = _favoritesUiState.asStateFlow()

    /**
     * With replay = 1 and DROP_OLDEST, tryEmit cannot fail for lack of buffer space. A collector
     * that subscribes later still gets the most recent location-permission request.
     */
    private val _fetchCurrentLocationFlow = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val fetchCurrentLocationFlow = _fetchCurrentLocationFlow.asSharedFlow()

    /**
     * The ID list from the most recent fetchEventsWithEntitiesUis or removal. It is null until the
     * first fetch, and the cache is reset when it differs from the current preference IDs.
     */
    private var currentFavorites: List<String>? = null

    /**
     * Maps each tab to its sections (a LinkedHashMap of sort option to items). Each section list
     * is either empty or holds a header followed by one FavoritesManagementListItemUi. The map is
     * replaced from IO coroutines and read from main-thread calls.
     */
    private val favoriteEntitiesAndEventsUiCache by lazy {
        ConcurrentHashMap<FavoritesManagementFragment.TabType, Map<TabSortOptions, ArrayList<FavoritesManagementItemUi>>>()
    }

    /**
     * Kept so that a new setFavoriteEntitiesAndEventsUis call can cancel the previous collectors;
     * otherwise two collectors would overwrite the same cache entries.
     */
    private var attractionsJob: Job? = null
    private var venuesJob: Job? = null

    /**
     * An inner map per tab is created only in init, and only for signed-in users. Without it,
     * updateLoadButtonState has no effect for that tab.
     */
    private val loadButtonStateMap by lazy {
        mutableMapOf<FavoritesManagementFragment.TabType, MutableMap<TabSortOptions, LoadButtonState>>()
    }

    private var currentSortByType = SortByType.DATE
    internal var currentSelectedTab = FavoritesManagementFragment.TabType.Performers

    private var currentLocation: Location? = null
    /**
     * Only a default. init overwrites it with the stored distance preference, and
     * updateMaxDistance or updateLocation can change it later.
     */
    private var maxDistanceInKilometers = 120f

    init {
        // Setup runs only when the stored member ID is non-empty and the signed-in flag is set.
        // isSignedIn checks only the flag.
        if (!TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())) && MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())
        ) {
            FavoritesUtil.queryUserFavorites(null, null)

            // Seeds currentLocation with the default market coordinates, so near/far bucketing has
            // a reference point before any device fix arrives.
            setCurrentLocation() // Sets "currentLocation"

            // Store the favorite entities of every tab off the main thread
            viewModelScope.launch(Dispatchers.IO) {
                // Tabs are processed one after another in this coroutine. Performers and Teams
                // read the same artist IDs, so the attraction details are fetched twice.
                FavoritesManagementFragment.TabType.entries.forEach {
                    insertFavoriteEntities(it)
                }
            }

            // Runs right away on the calling thread and does not wait for the IO work above.
            FavoritesManagementFragment.TabType.entries.forEach { tab ->
                loadButtonStateMap[tab] = mutableMapOf()
            }
        }

        // Runs whether or not the user is signed in.
        maxDistanceInKilometers =
            UserPreference.getDistance(SharedToolkit.getApplicationContext()).toFloat()
    }

    /**
     * Does not clear the cache. Cached sections keep their old near/far split until the next
     * rebuild.
     */
    fun updateMaxDistance(distance: Int) {
        maxDistanceInKilometers = distance.toFloat()
    }

    /**
     * Each call starts two collectors on viewModelScope. They rebuild the cache on every database
     * emission until the next call or until the ViewModel is cleared. collectLatest cancels a running event fetch when a
     * newer entity list arrives.
     */
    private fun setFavoriteEntitiesAndEventsUis(
        tabDemandingNow: FavoritesManagementFragment.TabType? = null,
    ) {
        // exit early if we are not signed in, i.e. can't fetch anything.
        if (!isSignedIn()) {
            // Publishes Empty even when a tab is not asking for data, because nothing can be
            // fetched while signed out.
            _favoritesUiState.value = FavoritesManagementUiState.Empty
            return
        }

        // if tabDemandingNow is not null, we're fetching data for a specific tab and we should show a loading state.
        // otherwise, we shouldn't update the loading state,
        // as a specific tab will control its own loading state.
        tabDemandingNow?.let {
            _favoritesUiState.value = FavoritesManagementUiState.Loading
        }

        // used to separate attraction types
        val attractionTabs = listOf(
            FavoritesManagementFragment.TabType.Performers,
            FavoritesManagementFragment.TabType.Teams
        )

        // Attractions
        attractionsJob?.cancel()
        // One collector feeds both attraction tabs. Each result list is split by
        // filterResultListBasedOnType, so the Performers and Teams caches are rebuilt together.
        attractionsJob = viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged skips a rebuild when the repository emits a list equal to the
            // previous one.
            favoritesManagementRepository.getAllAttractions().distinctUntilChanged()
                .collectLatest { attractionEntities ->
                    fetchEventsWithEntitiesUis(attractionEntities) { resultList ->
                        attractionTabs.forEach { attractionTab ->
                            processEntitiesAndEventsUisBasedOnTabs(
                                attractionTab,
                                ArrayList(filterResultListBasedOnType(attractionTab, resultList))
                            )
                        }
                        // When tabDemandingNow is null or Venues, only the caches change here and
                        // the UI state is left alone.
                        if (tabDemandingNow != null && tabDemandingNow in attractionTabs) {
                            val items = getMapValuesInList(tabDemandingNow)
                            _favoritesUiState.value = if (items.isNullOrEmpty()) {
                                FavoritesManagementUiState.Empty
                            } else {
                                FavoritesManagementUiState.Success(ArrayList(items))
                            }
                        }
                    }
                }
        }

        // Venues
        venuesJob?.cancel()
        // Rebuilds only the Venues cache. Venue results need no type filtering.
        venuesJob = viewModelScope.launch(Dispatchers.IO) {
            favoritesManagementRepository.getAllVenues().distinctUntilChanged()
                .collectLatest { venueEntities ->
                    fetchEventsWithEntitiesUis(venueEntities) { resultList ->
                        processEntitiesAndEventsUisBasedOnTabs(
                            FavoritesManagementFragment.TabType.Venues,
                            ArrayList(resultList)
                        )
                        // The state is published only when Venues is the tab that asked. Otherwise
                        // this emission just refreshes the cache in the background.
                        if (tabDemandingNow == FavoritesManagementFragment.TabType.Venues) {
                            val items = getMapValuesInList(tabDemandingNow)
                            _favoritesUiState.value = if (items.isNullOrEmpty()) {
                                FavoritesManagementUiState.Empty
                            } else {
                                FavoritesManagementUiState.Success(ArrayList(items))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Compares sizes and distinct elements only, so duplicate counts are not told apart. For
     * example, [a, a, b] against [a, b, b] gives sizes 3 and 3 and sets {a, b} and {a, b}, so the
     * result is true.
     */
    private fun <T> equalsIgnoreOrder(list1: List<T>, list2: List<T>) =
        list1.size == list2.size && list1.toSet() == list2.toSet()

    /**
     * Serves a tab from the cache when the favorite IDs have not changed, and otherwise stores the
     * entities and starts the collectors. currentFavorites is shared by all tabs, while Venues
     * reads venue IDs and the other tabs read artist IDs. Switching between those groups therefore
     * clears the whole cache unless both preference sets hold the same IDs.
     */
    fun fetchEventsWithEntitiesUis(tab: FavoritesManagementFragment.TabType) {
        _favoritesUiState.value = FavoritesManagementUiState.Loading
        val discoveryEntitiesIdsFromPreferences = getDiscoveryEntitiesIdsFromPreferences(tab)

        // A null or empty previous list counts as unknown, so the cache is dropped and the current
        // IDs are recorded.
        if (currentFavorites.isNullOrEmpty()) {
            // No known favorites yet: reset the cache
            favoriteEntitiesAndEventsUiCache.clear()
            currentFavorites = discoveryEntitiesIdsFromPreferences
        } else if (!equalsIgnoreOrder(
                currentFavorites!!,
                discoveryEntitiesIdsFromPreferences
            )
        ) {
            // If we now have different favorites, clear our responses to re-fetch API data
            favoriteEntitiesAndEventsUiCache.clear()
            currentFavorites = discoveryEntitiesIdsFromPreferences
        }

        // Zero favorite IDs for the tab, or being signed out, ends in Empty without any network
        // call.
        if (isSignedIn() && discoveryEntitiesIdsFromPreferences.isNotEmpty()) {
            // Serve the tab from the cache when it is available
            if (favoriteEntitiesAndEventsUiCache.containsKey(tab)
            ) {
                // getMapValuesInList leaves out empty sections. A tab whose sections are all empty
                // returns an empty list, and that is published as Empty.
                val resultList = getMapValuesInList(tab)
                _favoritesUiState.value = resultList?.let { items ->
                    if (items.isNotEmpty()) {
                        FavoritesManagementUiState.Success(ArrayList(items))
                    } else {
                        FavoritesManagementUiState.Empty
                    }
                } ?: FavoritesManagementUiState.Empty
                return
            }

            // The order matters. The repository rows for the tab are written before the collectors
            // begin reading them.
            viewModelScope.launch(Dispatchers.IO) {
                insertFavoriteEntities(tab)
                setFavoriteEntitiesAndEventsUis(tab)
            }
        } else {
            _favoritesUiState.value = FavoritesManagementUiState.Empty
        }
    }

    /**
     * Fetches details for every favorite ID of the tab in parallel, keeps the non-null results,
     * and updates the repository. Attractions are deleted and then inserted again in a batch. A
     * venue is inserted when it is missing and replaced only in the country case below. An
     * exception in any async call cancels the other calls and propagates to the caller.
     */
    private suspend fun insertFavoriteEntities(
        tab: FavoritesManagementFragment.TabType,
    ) {
        // Performers and Teams both resolve through the attraction service. Every other tab
        // resolves through the venue service.
        val isAttraction = tab == FavoritesManagementFragment.TabType.Teams ||
            tab == FavoritesManagementFragment.TabType.Performers

        coroutineScope {
            getDiscoveryEntitiesIdsFromPreferences(tab)
                // Fetch the details for each entity ID.
                .map { id ->
                    async {
                        // getAttraction and getVenue return null on failure or when the name is
                        // missing, and those results are dropped by filterNotNull below.
                        if (isAttraction) getAttraction(id) else getVenue(id)
                    }
                }
                // Wait for all requests to complete
                .awaitAll()
                // Remove nulls
                .filterNotNull()
                // Separate attractions and venues
                .apply {
                    // No usable details leaves the repository untouched, and the stored rows stay
                    // as they were.
                    if (isEmpty()) {
                        return@coroutineScope
                    }

                    // The casts below hold because isAttraction decided which service produced
                    // every element.
                    if (!isAttraction) {
                        // We have venues. Separate, create entities, and insert.
                        map { it as DiscoveryVenue }
                            .map { it.toVenueEntity() }
                            .forEach { entity ->
                                when (val existingVenue =
                                    favoritesManagementRepository.findVenue(entity.discoveryID)) {
                                    // A venue that is not stored yet is inserted as is.
                                    null -> favoritesManagementRepository.insertVenue(entity)
                                    else -> {
                                        // Example: a stored row has country code "CA" and a market
                                        // domain other than "CA", and the global country
                                        // preference is "ca". It uppercases to "CA", so the row is
                                        // deleted and the fresh one inserted. In every other case
                                        // the existing row is kept.
                                        val tmDomain = existingVenue.tmMarketDomain

                                        // If the stored venue's market domain differs from its country,
                                        // and the currently selected country matches the venue's country,
                                        // replace the stored venue with the new one.
                                        if (tmDomain != existingVenue.countryCode) {
                                            if (UserPreference.getGlobalCountry(
                                                    SharedToolkit.getApplicationContext()
                                                )
                                                    .uppercase(Locale.ROOT) == existingVenue.countryCode
                                            ) {
                                                favoritesManagementRepository.deleteVenue(entity.discoveryID)
                                                favoritesManagementRepository.insertVenue(entity)
                                            }
                                        }
                                    }
                                }
                            }
                    } else {
                        // We've got attractions. Separate, create entities, and insert.
                        map { it as DiscoveryAttraction }
                            .map { it.toAttractionEntity() }
                            // Delete any stored row of the attraction before inserting it again.
                            .onEach { entity ->
                                favoritesManagementRepository.deleteAttraction(entity.discoveryID)
                            }
                            .apply {
                                // insert attractions in a batch
                                favoritesManagementRepository.insertAttractions(this)
                            }
                    }
                }
        }
    }

    /**
     * Venues passes through unchanged. Teams keeps entities classified as Sports attractions, and
     * Performers keeps every other entity. An item that is neither the NoData nor the WithData
     * type would throw ClassCastException here.
     */
    internal fun filterResultListBasedOnType(
        tabType: FavoritesManagementFragment.TabType,
        resultList: List<FavoriteEntityAndEventsItemUi>,
    ): List<FavoriteEntityAndEventsItemUi> {
        return when (tabType) {
            FavoritesManagementFragment.TabType.Venues -> {
                resultList
            }

            FavoritesManagementFragment.TabType.Teams, FavoritesManagementFragment.TabType.Performers -> {
                resultList.filter { favoriteEntityAndEventsItemUi ->
                    val discoveryFavoriteEntity =
                        if (favoriteEntityAndEventsItemUi is FavoriteEntityAndEventsItemNoDataUi) {
                            favoriteEntityAndEventsItemUi.discoveryFavoriteEntity
                        } else {
                            (favoriteEntityAndEventsItemUi as FavoriteEntityAndEventsItemWithDataUi).discoveryFavoriteEntity
                        }
                    if (tabType == FavoritesManagementFragment.TabType.Teams) {
                        isFavoriteEntityATeam(discoveryFavoriteEntity)
                    } else !isFavoriteEntityATeam(discoveryFavoriteEntity)
                }
            }
        }
    }

    /**
     * Returns the keys of the artist or venue preference map. Teams and Performers share the
     * artist keys, and the order follows the order in which the keys are returned.
     */
    private fun getDiscoveryEntitiesIdsFromPreferences(tabType: FavoritesManagementFragment.TabType): List<String> {
        return when (tabType) {
            FavoritesManagementFragment.TabType.Venues -> {
                FavoriteVenueIDs.getAll(
                    SharedToolkit.getApplicationContext(),
                    FavoriteVenueIDs.getPreferenceName()
                ).keys()
            }

            FavoritesManagementFragment.TabType.Teams, FavoritesManagementFragment.TabType.Performers -> {
                FavoriteArtistIDs.getAll(
                    SharedToolkit.getApplicationContext(),
                    FavoriteArtistIDs.getPreferenceName()
                ).keys()
            }
        }.asSequence().toList()
    }

    /**
     * Removes the entity from every cached section of the tab. It then clears preferences, the
     * ForYou favorite and the repository row, but only when the pre-purchase check passes. If the
     * tab is not cached, only the second part can run.
     */
    fun removeDiscoveryFavorite(
        tab: FavoritesManagementFragment.TabType,
        favoriteEntity: DiscoveryFavoriteEntity,
    ) {
        // if tab is not cached, we can't update the in-memory cache.
        favoriteEntitiesAndEventsUiCache[tab]?.let { sortedPairsMap ->
            // loop through the sorted pairs map entry set for every sort map,
            // and if we have a matching favorite entity id, then remove the item from the list
            sortedPairsMap.keys.forEach { sortOption ->
                sortedPairsMap[sortOption]?.indexOfFirst { favoriteEntityAndEventsItemUi ->
                    favoriteEntityAndEventsItemUi is FavoritesManagementListItemUi
                }?.takeIf { it >= 0 }?.let { indexOfFirstFavoriteUi ->
                    var foundItemIndex = -1
                    // In sections built by this class the list item follows the header, so this
                    // index is normally 1. The cast holds because indexOfFirst matched on the same
                    // type.
                    val listItemUi =
                        sortedPairsMap[sortOption]!![indexOfFirstFavoriteUi] as FavoritesManagementListItemUi
                    listItemUi.items.forEachIndexed { itemIndex, itemUi ->
                        val favoriteEntityId: String? =
                            if (itemUi is FavoriteEntityAndEventsItemWithDataUi) {
                                itemUi.discoveryFavoriteEntity.discoveryID
                            } else {
                                itemUi as FavoriteEntityAndEventsItemNoDataUi
                                itemUi.discoveryFavoriteEntity.discoveryID
                            }
                        // The guard keeps the first match. return@forEachIndexed skips only the
                        // rest of the current element, not the remaining ones.
                        if (foundItemIndex < 0 && favoriteEntity.discoveryID == favoriteEntityId) {
                            foundItemIndex = itemIndex
                            return@forEachIndexed
                        }
                    }
                    // Only one item is removed from a section, even if the same ID appears more
                    // than once.
                    if (foundItemIndex >= 0 && foundItemIndex < listItemUi.items.size) {
                        (sortedPairsMap[sortOption]!![indexOfFirstFavoriteUi] as FavoritesManagementListItemUi).items.removeAt(
                            foundItemIndex
                        )
                        // Once the list is empty, the whole section, header included, is cleared.
                        // getMapValuesInList then leaves it out.
                        if ((sortedPairsMap[sortOption]!![indexOfFirstFavoriteUi] as FavoritesManagementListItemUi).items.isEmpty()) {
                            sortedPairsMap[sortOption]?.clear()
                        }
                    }
                }
            }
        }

        // Any entity that is not an attraction is assumed to be a venue, and any other subtype
        // would fail the cast.
        val attractionOrVenueRelatedToDiscoveryFavoriteEntity: DiscoveryAbstractEntity =
            if (favoriteEntity is DiscoveryAttractionEntity) {
                favoriteEntity.toAttraction()
            } else {
                (favoriteEntity as DiscoveryVenueEntity).toVenue()
            }

        // Every step from here on, including the repository delete, happens only when this check
        // passes.
        if (FavoritesUtil.isPrePurchaseEventAFavorite(
                SharedToolkit.getApplicationContext(),
                attractionOrVenueRelatedToDiscoveryFavoriteEntity
            )
        ) {
            val preFavEventID =
                FavoritesUtil.getPrePurchaseEventId(attractionOrVenueRelatedToDiscoveryFavoriteEntity)
            val favoriteID =
                FavoritesUtil.getFavoriteID(
                    SharedToolkit.getApplicationContext(),
                    attractionOrVenueRelatedToDiscoveryFavoriteEntity
                )
            // Skips the event removal when there is no pre-purchase event ID, but still clears the
            // preference entry below.
            if (!TmUtil.isEmpty(preFavEventID)) {
                FavoritesUtil.removeFavEvent(preFavEventID, favoriteID)
            }
            FavoritesUtil.removePrePurchaseEventFromPreference(
                attractionOrVenueRelatedToDiscoveryFavoriteEntity
            )
            // Maps the discovery model into the ForYou favorite that the delete use case expects.
            val forYouEvent = TMDataMapper().fromDiscoveryEvent(
                attractionOrVenueRelatedToDiscoveryFavoriteEntity
            )
            removeFromForYou(forYouEvent)
            removeFromDiscoveryFavoriteDb(favoriteEntity)
            // The IDs are read again after the removal calls, so the next
            // fetchEventsWithEntitiesUis compares against the list as it now stands and keeps the
            // cache edited above.
            currentFavorites = getDiscoveryEntitiesIdsFromPreferences(tab)
        }
    }

    /**
     * Runs on IO without waiting for completion. The caller goes on before the delete finishes.
     */
    private fun removeFromForYou(attractionOrVenue: ForYouFavorite) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteFavoriteUseCase.invoke(attractionOrVenue)
        }
    }

    /**
     * Uses discoveryID, falling back to hostID. When both are blank nothing is deleted.
     */
    private fun removeFromDiscoveryFavoriteDb(favoriteEntity: DiscoveryFavoriteEntity) {
        getDiscoveryFavoriteEntityId(favoriteEntity)?.apply {
            viewModelScope.launch(Dispatchers.IO) {
                if (favoriteEntity is DiscoveryAttractionEntity) {
                    favoritesManagementRepository.deleteAttraction(this@apply)
                } else {
                    favoritesManagementRepository.deleteVenue(this@apply)
                }
            }
        }
    }

    /**
     * Queries events for exactly one attraction ID or one venue ID, in ascending date order, in
     * the current market. It returns null on failure or an empty result. When both IDs are blank,
     * a single empty-string ID is sent.
     */
    internal suspend fun getDiscoveryEvents(favoriteEntity: DiscoveryFavoriteEntity): List<DiscoveryEvent>? {
        val discoveryFavoriteEntityId = getDiscoveryFavoriteEntityId(favoriteEntity) ?: ""
        val attractionIds =
            if (favoriteEntity is DiscoveryAttractionEntity) listOf(discoveryFavoriteEntityId) else listOf()
        val venueIds =
            if (favoriteEntity is DiscoveryVenueEntity) listOf(discoveryFavoriteEntityId) else listOf()
        LocationManagerUtil.getDefaultLocationMarketModel()
        val discoveryQuery =
            TMDiscoveryQueryBuilder.Builder()
                .attractionIds(attractionIds)
                .sortBy(TMDiscoveryQueryBuilder.SortBy.DATE_ASC)
                .venueIds(venueIds)
                .build()

        // The shared manager instance is switched to the current market before each request, so
        // the call follows the market as it is at that moment.
        val eventsResponse =
            TMDiscoveryManager.getInstance()
                .updateMarket(getCurrentMarket())
                .eventService
                .getEventList(discoveryQuery)

        return if (eventsResponse.isSuccess() && !eventsResponse.data.isNullOrEmpty()) {
            eventsResponse.data
        } else null
    }

    /**
     * A response without a venue name counts as a failure and gives null.
     */
    internal suspend fun getVenue(venueId: String): DiscoveryVenue? {
        val venuesResponse =
            TMDiscoveryManager.getInstance().updateMarket(getCurrentMarket()).venueService
                .getVenueDetails(venueId)
        return if (venuesResponse.isSuccess() && !venuesResponse.data?.name.isNullOrEmpty()) {
            venuesResponse.data
        } else null
    }

    /**
     * The service returns a list, and only its first element is used. It gives null unless the
     * request succeeded, the list is non-empty and the first element has a name.
     */
    internal suspend fun getAttraction(attractionId: String): DiscoveryAttraction? {
        val attractionsResponse =
            TMDiscoveryManager.getInstance().updateMarket(getCurrentMarket())
                .attractionService
                .getAttractionDetailsResult(
                    attractionId
                )
        return if (attractionsResponse.isSuccess() && !attractionsResponse.data.isNullOrEmpty()
            && !attractionsResponse.data!![0].name.isNullOrEmpty()
        ) {
            attractionsResponse.data!![0]
        } else {
            null
        }
    }

    /**
     * An attraction counts as a team when its classifications contain "Sports". A missing
     * classification value, or a venue entity, gives false.
     */
    private fun isFavoriteEntityATeam(favoriteEntity: DiscoveryFavoriteEntity): Boolean {
        return if (favoriteEntity is DiscoveryAttractionEntity) {
            favoriteEntity.classifications?.contains("Sports") ?: false
        } else false
    }

    /**
     * Checks only the signed-in flag, unlike the init condition, which also requires a member ID.
     */
    private fun isSignedIn(): Boolean {
        return MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())
    }

    /**
     * TMMarketDomain.valueOf throws IllegalArgumentException when the uppercased global country
     * matches no constant. Each rule is tried first with the distance limit and then without it,
     * and a later rule runs only when every earlier one found nothing.
     */
    internal fun findDiscoveryEventWithInfo(discoveryEvents: List<DiscoveryEvent>): DiscoveryEvent? {
        val hostMarket = TMMarketDomain.valueOf(
            UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()).uppercase(
                Locale.ROOT
            )
        )
        val checkMarketLambdaList = listOf(
            // Validate that the DiscoveryEvent contains all the required information to display in the event ui,
            // and MARKET AND DEFAULT LOCATION as the primary and secondary,
            // if not, then we are going to continue to assess.
            isMatchingMarketDomain(true),
            isMatchingMarketDomain(false),
            // if a valid DiscoveryEvent is not found, then we are going to find if non mfx host market and discovery event external url
            // tm market domain match, with LOCATION as primary FILTER and DEFAULT NONE,
            // if not, then we are going to continue to assess.
            isHostAndEventUrlNonMFXMarket(true),
            isHostAndEventUrlNonMFXMarket(false),
            // if a valid DiscoveryEvent is not found, then we are going to find if mfx host market and discovery event external url
            // tm market domain match, with LOCATION as primary FILTER and DEFAULT NONE.
            isHostAndEventUrlMfxMarket(true),
            isHostAndEventUrlMfxMarket(false)
        )

        // Trace for an MFX host market: both non-MFX checks always return false, so after the
        // domain-match checks only events whose URL domain is also MFX can match. For a non-MFX
        // host, the second non-MFX check accepts every event whose URL domain is not MFX,
        // including events with no URL.
        return runDiscoveryEventCheckLambda(
            hostMarket,
            discoveryEvents,
            checkMarketLambdaList
        )
    }

    /**
     * Returns the first event that passes the earliest matching check. When none matches, it
     * returns the first event that passes only the completeness filter, or null if there is none.
     */
    private fun runDiscoveryEventCheckLambda(
        hostMarket: TMMarketDomain,
        discoveryEvents: List<DiscoveryEvent>,
        checkMarketLambdaList: List<(DiscoveryEvent?, TMMarketDomain) -> Boolean>,
    ): DiscoveryEvent? {
        checkMarketLambdaList.forEach { checkMarketLambda ->
            findDiscoveryEventMatchingMarketDomain(
                hostMarket,
                discoveryEvents,
                checkMarketLambda
            )?.apply { return this }
        }
        // absolute fallback if we can't find any event that meets the above criteria.
        return findDiscoveryEventMatchingMarketDomain(
            hostMarket,
            discoveryEvents
        ) { _, _ -> true }
    }

    /**
     * Only events that pass filterBaseDiscoveryEvents are tested, and the first one in list order
     * wins. The input is never null here, so the only possible null result means no match.
     */
    private fun findDiscoveryEventMatchingMarketDomain(
        hostMarket: TMMarketDomain,
        discoveryEvents: List<DiscoveryEvent>,
        marketConditional: (event: DiscoveryEvent?, domain: TMMarketDomain) -> Boolean,
    ): DiscoveryEvent? {
        // filter to events containing all data
        return filterBaseDiscoveryEvents(discoveryEvents)?.firstOrNull { event ->
            marketConditional.invoke(event, hostMarket)
        }
    }

    /**
     * An event counts as complete when it has a start date, a name and a time zone, is marked
     * active, and has at least one venue with a non-blank name.
     */
    private fun filterBaseDiscoveryEvents(discoveryEvents: List<DiscoveryEvent>?): List<DiscoveryEvent>? {
        return discoveryEvents?.filter {
            it.localStartDate != null && it.name != null && it.timeZone != null && it.isActive == true && it.venues?.firstOrNull { venue ->
                !venue.name.isNullOrBlank()
            } != null
        }
    }

    /**
     * Builds a predicate that needs the market domain parsed from the event's external URL to
     * equal the host market. A missing URL gives null, which never equals the host.
     */
    private fun isMatchingMarketDomain(checkEventNear: Boolean) =
        { event: DiscoveryEvent?, hostMarket: TMMarketDomain ->
            if (checkEventNear) {
                hostMarket == event?.externalURL?.eventUrlToTMMarketDomain() && isEventNear(event)
            } else {
                hostMarket == event?.externalURL?.eventUrlToTMMarketDomain()
            }
        }

    /**
     * Builds a predicate that is false for an MFX host or an MFX URL domain. An event whose URL is
     * missing or has no parsable domain passes the non-MFX test, because the check compares
     * against true.
     */
    private fun isHostAndEventUrlNonMFXMarket(checkEventNear: Boolean) =
        { event: DiscoveryEvent?, hostMarket: TMMarketDomain ->
            if (checkEventNear) {
                when {
                    // Validate that this is not an MFX market
                    hostMarket.isMFXMarket() -> false
                    // now match with eventUrl domain
                    event?.externalURL?.eventUrlToTMMarketDomain()?.isMFXMarket() == true -> false
                    else -> isEventNear(event)
                }
            } else {
                when {
                    // Validate that this is not an MFX market
                    hostMarket.isMFXMarket() -> false
                    // now match with eventUrl domain
                    event?.externalURL?.eventUrlToTMMarketDomain()?.isMFXMarket() == true -> false
                    else -> true
                }
            }
        }

    /**
     * Builds a predicate that needs a parsable URL domain whose MFX status matches the host's.
     * Events without one are rejected.
     */
    private fun isHostAndEventUrlMfxMarket(checkEventNear: Boolean) =
        { event: DiscoveryEvent?, hostMarket: TMMarketDomain ->
            if (checkEventNear) {
                event?.externalURL?.eventUrlToTMMarketDomain()?.let { eventUrlTmMarket: TMMarketDomain ->
                    (hostMarket.isMFXMarket() == eventUrlTmMarket.isMFXMarket() && isEventNear(
                        event
                    ))
                } ?: false
            } else {
                event?.externalURL?.eventUrlToTMMarketDomain()?.let { eventUrlTmMarket: TMMarketDomain ->
                    hostMarket.isMFXMarket() == eventUrlTmMarket.isMFXMarket()
                } ?: false
            }
        }

    /**
     * A blank discoveryID counts as missing, just like null.
     */
    private fun getDiscoveryFavoriteEntityId(favoriteEntity: DiscoveryFavoriteEntity): String? =
        if (favoriteEntity.discoveryID.isNullOrBlank()
                .not()
        ) favoriteEntity.discoveryID else if (favoriteEntity.hostID.isNullOrBlank()
                .not()
        ) favoriteEntity.hostID else null

    /**
     * Reads currentSortByType each time sections are built. DATE puts items without an active
     * event, such as NoData items, after dated ones. Both sorts are stable, so ties keep their
     * input order.
     */
    private fun sortedByTab(resultList: List<FavoriteEntityAndEventsItemUi>): List<FavoriteEntityAndEventsItemUi> {
        return when (currentSortByType) {
            SortByType.DATE -> {
                resultList.sortedWith(
                    compareBy(nullsLast()) { favoriteEntityAndEventsItemUi ->
                        if (favoriteEntityAndEventsItemUi is FavoriteEntityAndEventsItemWithDataUi) {
                            favoriteEntityAndEventsItemUi.activeDiscoveryEvent?.localStartDate
                        } else null
                    }
                )
            }

            SortByType.ALPHABETIC -> {
                resultList.sortedBy { favoriteEntityAndEventsItemUi ->
                    if (favoriteEntityAndEventsItemUi is FavoriteEntityAndEventsItemWithDataUi) {
                        favoriteEntityAndEventsItemUi.discoveryFavoriteEntity.name
                    } else {
                        (favoriteEntityAndEventsItemUi as FavoriteEntityAndEventsItemNoDataUi).discoveryFavoriteEntity.name
                    }
                }
            }
        }
    }

    /**
     * Persists the tab name before loading, so the stored choice is current even if the load is
     * served from the cache.
     */
    fun updateCurrentTab(tab: FavoritesManagementFragment.TabType) {
        currentSelectedTab = tab
        UserPreference.setFavoritesSelectedTab(
            SharedToolkit.getApplicationContext(),
            tab.name
        )
        fetchEventsWithEntitiesUis(tab)
    }

    /**
     * Only records the choice. Cached sections keep their old order until
     * updateAllTabsBasedOnNewSortByType or a cache miss rebuilds them.
     */
    fun updateSortByType(sortByType: SortByType) {
        currentSortByType = sortByType
    }

    fun getCurrentSortByType() = currentSortByType

    /**
     * Replaces the tab's whole cache entry, dropping any in-memory removals made on the previous
     * entry.
     */
    internal fun processEntitiesAndEventsUisBasedOnTabs(
        tab: FavoritesManagementFragment.TabType,
        resultList: ArrayList<FavoriteEntityAndEventsItemUi>,
    ) {
        when (tab) {
            FavoritesManagementFragment.TabType.Performers -> {
                favoriteEntitiesAndEventsUiCache[tab] = getPerformersTabSortMap(resultList)
            }

            FavoritesManagementFragment.TabType.Teams -> {
                favoriteEntitiesAndEventsUiCache[tab] = getTeamsTabSortMap(resultList)
            }

            FavoritesManagementFragment.TabType.Venues -> {
                favoriteEntitiesAndEventsUiCache[tab] = getVenuesTabSortMap(resultList)
            }
        }
    }

    /**
     * Sections are inserted in this order: on tour nearby, on tour elsewhere, not on tour.
     * Example: two nearby, none elsewhere and one not on tour give [header, list(2)], an empty
     * list, and [header, list(1)]. The flattened result is then header, list, header, list.
     */
    private fun getPerformersTabSortMap(resultList: ArrayList<FavoriteEntityAndEventsItemUi>): LinkedHashMap<TabSortOptions, ArrayList<FavoritesManagementItemUi>> {
        val sortMap = LinkedHashMap<TabSortOptions, ArrayList<FavoritesManagementItemUi>>()

        val performerOnTourNear = TabSortOptions.Performers.OnTourNear()
        val onTourNearMapper = performersTabSortMapper(
            performerTabSortOption = performerOnTourNear,
            resultList = resultList
        )
        // An empty bucket still gets a key with an empty list, so every option is present in the
        // map.
        sortMap[performerOnTourNear] = arrayListOf<FavoritesManagementItemUi>().apply {
            if (onTourNearMapper.items.isNotEmpty()) {
                add(
                    FavoritesManagementHeaderItemUi(
                        tabSortOptions = performerOnTourNear
                    )
                )
                add(onTourNearMapper)
            }
        }

        val performerOnTourNotYourArea = TabSortOptions.Performers.OnTourNotYourArea()
        val onTourNotYourAreaMapper = performersTabSortMapper(
            performerTabSortOption = performerOnTourNotYourArea,
            resultList = resultList
        )
        sortMap[performerOnTourNotYourArea] = arrayListOf<FavoritesManagementItemUi>().apply {
            if (onTourNotYourAreaMapper.items.isNotEmpty()) {
                add(
                    FavoritesManagementHeaderItemUi(
                        tabSortOptions = performerOnTourNotYourArea
                    )
                )
                add(onTourNotYourAreaMapper)
            }
        }

        val performerNotOnTour = TabSortOptions.Performers.NotOnTour()
        val notOnTourMapper = performersTabSortMapper(
            performerTabSortOption = performerNotOnTour,
            resultList = resultList
        )
        sortMap[performerNotOnTour] = arrayListOf<FavoritesManagementItemUi>().apply {
            if (notOnTourMapper.items.isNotEmpty()) {
                add(
                    FavoritesManagementHeaderItemUi(
                        tabSortOptions = performerNotOnTour
                    )
                )
                add(notOnTourMapper)
            }
        }

        return sortMap
    }

    /**
     * Same structure as the performers map, with sections for in season nearby, in season
     * elsewhere, and off season.
     */
    private fun getTeamsTabSortMap(resultList: ArrayList<FavoriteEntityAndEventsItemUi>): LinkedHashMap<TabSortOptions, ArrayList<FavoritesManagementItemUi>> {
        val sortMap = LinkedHashMap<TabSortOptions, ArrayList<FavoritesManagementItemUi>>()

        val teamsInSeasonNear = TabSortOptions.Teams.InSeasonNear()
        val inSeasonNearMapper = teamsTabSortMapper(
            teamTabSortOption = teamsInSeasonNear,
            resultList = resultList
        )
        sortMap[teamsInSeasonNear] = arrayListOf<FavoritesManagementItemUi>().apply {
            if (inSeasonNearMapper.items.isNotEmpty()) {
                add(
                    FavoritesManagementHeaderItemUi(
                        tabSortOptions = teamsInSeasonNear
                    )
                )
                add(inSeasonNearMapper)
            }
        }

        val teamsInSeasonNotYourArea = TabSortOptions.Teams.InSeasonNotYourArea()
        val inSeasonNotYourAreaMapper = teamsTabSortMapper(
            teamTabSortOption = teamsInSeasonNotYourArea,
            resultList = resultList
        )
        sortMap[teamsInSeasonNotYourArea] = arrayListOf<FavoritesManagementItemUi>().apply {
            if (inSeasonNotYourAreaMapper.items.isNotEmpty()) {
                add(
                    FavoritesManagementHeaderItemUi(
                        tabSortOptions = teamsInSeasonNotYourArea
                    )
                )
                add(inSeasonNotYourAreaMapper)
            }
        }

        val teamsOffSeason = TabSortOptions.Teams.OffSeason()
        val offSeasonMapper = teamsTabSortMapper(
            teamTabSortOption = teamsOffSeason,
            resultList = resultList
        )
        sortMap[teamsOffSeason] = arrayListOf<FavoritesManagementItemUi>().apply {
            if (offSeasonMapper.items.isNotEmpty()) {
                add(
                    FavoritesManagementHeaderItemUi(
                        tabSortOptions = teamsOffSeason
                    )
                )
                add(offSeasonMapper)
            }
        }

        return sortMap
    }

    /**
     * Venues have only two sections, nearby and outside the area. Each one is empty or holds a
     * header and a list item.
     */
    private fun getVenuesTabSortMap(resultList: ArrayList<FavoriteEntityAndEventsItemUi>): LinkedHashMap<TabSortOptions, ArrayList<FavoritesManagementItemUi>> {
        val sortMap = LinkedHashMap<TabSortOptions, ArrayList<FavoritesManagementItemUi>>()

        val venuesNear = TabSortOptions.Venues.Near()
        val nearMapper = venuesTabSortMapper(
            venueTabSortOption = venuesNear,
            resultList = resultList
        )
        sortMap[venuesNear] = arrayListOf<FavoritesManagementItemUi>().apply {
            if (nearMapper.items.isNotEmpty()) {
                add(
                    FavoritesManagementHeaderItemUi(
                        tabSortOptions = venuesNear
                    )
                )
                add(nearMapper)
            }
        }

        val venuesOutsideYourArea = TabSortOptions.Venues.OutsideYourArea()
        val outsideYourAreaMapper = venuesTabSortMapper(
            venueTabSortOption = venuesOutsideYourArea,
            resultList = resultList
        )
        sortMap[venuesOutsideYourArea] = arrayListOf<FavoritesManagementItemUi>().apply {
            if (outsideYourAreaMapper.items.isNotEmpty()) {
                add(
                    FavoritesManagementHeaderItemUi(
                        tabSortOptions = venuesOutsideYourArea
                    )
                )
                add(outsideYourAreaMapper)
            }
        }

        return sortMap
    }

    /**
     * Every item falls into exactly one of the three options: with data and a nearby event, with
     * data and no nearby event (including a null or unlocatable event), or without data. The
     * caller scans the whole list once per option.
     */
    private fun performersTabSortMapper(
        performerTabSortOption: TabSortOptions.Performers,
        resultList: ArrayList<FavoriteEntityAndEventsItemUi>,
    ): FavoritesManagementListItemUi {
        val mappingResultList = arrayListOf<FavoriteEntityAndEventsItemUi>()
        resultList.forEach { favoriteEntity: FavoriteEntityAndEventsItemUi ->
            val withData = favoriteEntity is FavoriteEntityAndEventsItemWithDataUi
            val activeDiscoveryEvent =
                (favoriteEntity as? FavoriteEntityAndEventsItemWithDataUi)?.activeDiscoveryEvent
            when (performerTabSortOption) {
                is TabSortOptions.Performers.OnTourNear ->
                    if (withData && isEventNear(activeDiscoveryEvent)) mappingResultList.add(
                        favoriteEntity
                    )

                is TabSortOptions.Performers.OnTourNotYourArea ->
                    if (withData && !isEventNear(activeDiscoveryEvent)) mappingResultList.add(
                        favoriteEntity
                    )

                is TabSortOptions.Performers.NotOnTour ->
                    if (!withData) mappingResultList.add(favoriteEntity)
            }
        }
        return FavoritesManagementListItemUi(
            items = ArrayList(
                sortedByTab(
                    resultList = mappingResultList
                )
            )
        )
    }

    /**
     * Uses the same split as the performers mapper: with data and nearby, with data and not
     * nearby, without data. Each item fits exactly one option.
     */
    private fun teamsTabSortMapper(
        teamTabSortOption: TabSortOptions.Teams,
        resultList: ArrayList<FavoriteEntityAndEventsItemUi>,
    ): FavoritesManagementListItemUi {
        val mappingResultList = arrayListOf<FavoriteEntityAndEventsItemUi>()
        resultList.forEach { favoriteEntity: FavoriteEntityAndEventsItemUi ->
            val withData = favoriteEntity is FavoriteEntityAndEventsItemWithDataUi
            val activeDiscoveryEvent =
                (favoriteEntity as? FavoriteEntityAndEventsItemWithDataUi)?.activeDiscoveryEvent
            when (teamTabSortOption) {
                is TabSortOptions.Teams.InSeasonNear ->
                    if (withData && isEventNear(activeDiscoveryEvent)) mappingResultList.add(
                        favoriteEntity
                    )

                is TabSortOptions.Teams.InSeasonNotYourArea ->
                    if (withData && !isEventNear(activeDiscoveryEvent)) mappingResultList.add(
                        favoriteEntity
                    )

                is TabSortOptions.Teams.OffSeason ->
                    if (!withData) mappingResultList.add(favoriteEntity)
            }
        }
        return FavoritesManagementListItemUi(
            items = ArrayList(
                sortedByTab(
                    resultList = mappingResultList
                )
            )
        )
    }

    /**
     * Only venue entities can land in either section, whether they are NoData or WithData items.
     * Any other entity is left out of both.
     */
    private fun venuesTabSortMapper(
        venueTabSortOption: TabSortOptions.Venues,
        resultList: ArrayList<FavoriteEntityAndEventsItemUi>,
    ): FavoritesManagementListItemUi {
        val mappingResultList = arrayListOf<FavoriteEntityAndEventsItemUi>()
        resultList.forEach { favoriteEntity: FavoriteEntityAndEventsItemUi ->
            val discoveryFavoriteEntity =
                if (favoriteEntity is FavoriteEntityAndEventsItemWithDataUi) {
                    favoriteEntity.discoveryFavoriteEntity
                } else {
                    (favoriteEntity as FavoriteEntityAndEventsItemNoDataUi).discoveryFavoriteEntity
                }
            // Near needs no separate type check, because isVenueNear returns false for a null
            // venue.
            val isVenue = discoveryFavoriteEntity is DiscoveryVenueEntity
            val venueInfoContent = (discoveryFavoriteEntity as? DiscoveryVenueEntity)
            when (venueTabSortOption) {
                is TabSortOptions.Venues.Near ->
                    if (isVenueNear(venueInfoContent)) mappingResultList.add(
                        favoriteEntity
                    )

                is TabSortOptions.Venues.OutsideYourArea ->
                    if (isVenue && !isVenueNear(venueInfoContent)) mappingResultList.add(
                        favoriteEntity
                    )
            }
        }
        return FavoritesManagementListItemUi(
            items = ArrayList(
                sortedByTab(
                    resultList = mappingResultList
                )
            )
        )
    }

    /**
     * distanceTo returns meters, and the limit is inclusive. With the default 120 km, an event
     * 95,000 m away is 95 km and counts as near, while one 130,500 m away is 130.5 km and does
     * not.
     */
    private fun isEventNear(discoveryEvent: DiscoveryEvent?): Boolean {
        // Check if the DiscoveryEvent is null, and return false if it is.
        // If the DiscoveryEvent's Location fails to convert from DiscoveryEvent
        // to Location, return false. If the device is unable to set its current
        // location, return false
        // Otherwise, return whether or not the distance between currentLocation
        // and discoveryEvent's location is less than or equal to the user's
        // global distance setting, in kilometers.
        return discoveryEvent?.toLocation()?.let { eventLocation ->
            currentLocation?.let { currentLocation ->
                eventLocation.distanceTo(currentLocation) / 1000 <= maxDistanceInKilometers
            } ?: false
        } ?: false
    }

    /**
     * Uses the same kilometer conversion and inclusive limit as isEventNear, but measures to the
     * stored venue's own coordinates.
     */
    private fun isVenueNear(discoveryVenueEntity: DiscoveryVenueEntity?): Boolean {
        // Check if the DiscoveryVenueEntity is null, and return false if it is.
        // If the device is unable to set its current location, return false.
        // Otherwise, return whether or not the distance between currentLocation
        // and discoveryVenueEntity's location is less than or equal to the user's
        // global distance setting, in kilometers.
        return discoveryVenueEntity?.toLocation()?.let { eventLocation ->
            currentLocation?.let { currentLocation ->
                eventLocation.distanceTo(currentLocation) / 1000 <= maxDistanceInKilometers
            } ?: false
        } ?: false
    }

    /**
     * Without permission, only a request is emitted for the UI to handle. With permission, updates
     * stop after the first fix or failure. A failure keeps the previous currentLocation, and no
     * cache is rebuilt here.
     */
    fun fetchLocation() {
        if (!MarketLocationManager.hasLocationPermissions()) {
            _fetchCurrentLocationFlow.tryEmit(Unit)
        } else {
            MarketLocationManager.startLocationUpdate(object : LocatorCallback {
                override fun locationFound(loc: Location) {
                    currentLocation = loc
                    MarketLocationManager.stopLocationUpdate()
                }

                override fun locationFailed(exception: Exception?) {
                    Timber.d(MarketLocationManager.getMessageFromFailure("Location fetch failed", exception))
                    MarketLocationManager.stopLocationUpdate()
                }
            })
        }
    }

    /**
     * Overwrites any device fix with the default market coordinates, converting them to Double.
     */
    fun setCurrentLocation() {
        LocationManagerUtil.getDefaultLocationMarketModel().let {
            currentLocation = Location("").apply {
                latitude = it.latitude.toDouble()
                longitude = it.longitude.toDouble()
            }
        }
    }

    /**
     * The first call for a section stores MORE, and each later call toggles between MORE and LESS:
     * absent, MORE, LESS, MORE. When the tab has no inner map, every safe call is skipped and
     * nothing changes.
     */
    fun updateLoadButtonState(
        tab: FavoritesManagementFragment.TabType,
        tabSortOption: TabSortOptions,
    ) {
        if (loadButtonStateMap[tab]?.containsKey(tabSortOption) == false) {
            loadButtonStateMap[tab]?.put(tabSortOption, LoadButtonState.MORE)
        } else {
            loadButtonStateMap[tab]?.set(
                tabSortOption,
                if (loadButtonStateMap[tab]?.get(tabSortOption) == LoadButtonState.MORE) LoadButtonState.LESS else LoadButtonState.MORE
            )
        }
    }

    /**
     * Returns null when the tab is not cached. Otherwise it concatenates the non-empty sections.
     * mutableMapOf keeps insertion order, so the sections stay in the order the sort map defined.
     */
    internal fun getMapValuesInList(tab: FavoritesManagementFragment.TabType): List<FavoritesManagementItemUi>? {
        return favoriteEntitiesAndEventsUiCache[tab]?.let { sortedTabMap ->
            val nonEmptyFavoritesMap: MutableMap<TabSortOptions, ArrayList<FavoritesManagementItemUi>> =
                mutableMapOf()
            sortedTabMap.forEach { (key, value) ->
                if (value.isNotEmpty()) nonEmptyFavoritesMap[key] = value
            }
            arrayListOf<FavoritesManagementItemUi>().apply {
                nonEmptyFavoritesMap.forEach { (_, resultList) ->
                    addAll(resultList)
                }
            }
        }
    }

    fun getLocationDistancePair(): Pair<String, String> {
        // This destructures LocationMarketModel by position, taking component 5 as the market name
        // and component 12 as the user-selected location. Reordering that class's properties
        // silently changes which fields land here.
        val (_, _, _, _, marketName, _, _, _, _, _, _, userSelectedLocation) = LocationManagerUtil.getDefaultLocationMarketModel()
        // The label falls back to the market name when no location was chosen. The distance is
        // rounded half up, so 80.5 becomes "81" and 120.4 becomes "120".
        return Pair(
            first = userSelectedLocation.ifEmpty { marketName },
            second = maxDistanceInKilometers.roundToInt().toString()
        )
    }

    /**
     * Clears only repository rows. The in-memory cache and currentFavorites stay as they are.
     */
    fun clearAllFavoriteEntities() {
        viewModelScope.launch(Dispatchers.IO) {
            favoritesManagementRepository.clearAllFavoriteEntities()
        }
    }

    /**
     * Rebuilds the tab so that sortedByTab applies the current sort type, first storing the
     * entities and then restarting the collectors. Loading is set from the IO coroutine.
     */
    fun updateAllTabsBasedOnNewSortByType(tab: FavoritesManagementFragment.TabType) {
        viewModelScope.launch(Dispatchers.IO) {
            _favoritesUiState.value = FavoritesManagementUiState.Loading
            insertFavoriteEntities(tab)
            setFavoriteEntitiesAndEventsUis(tab)
        }
    }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, which stops the collectors. The
     * maps are emptied here as well.
     */
    override fun onCleared() {
        super.onCleared()
        favoriteEntitiesAndEventsUiCache.clear()
        loadButtonStateMap.clear()
    }

    /**
     * Reloads the current tab only when the coordinates or the distance differ from the stored
     * values. Because currentLocation starts out null, the first call with any coordinates
     * reloads, and so does changing only the distance, for example from 120 to 80. The new values
     * are stored after the reload has been started.
     */
    fun updateLocation(
        content: Pair<LocationMarketModel, Int>,
        currTab: FavoritesManagementFragment.TabType,
        clearHeaders: () -> Unit,
    ) {
        MarketLocationManager.getMarketLocation(
            context = SharedToolkit.getApplicationContext()
        )

        val newLocation = Location("").apply {
            latitude = content.first.latitude.toDouble()
            longitude = content.first.longitude.toDouble()
        }

        // if we have a new location or change in distance, clear and reload the current tab
        if (currentLocation?.latitude != newLocation.latitude ||
            currentLocation?.longitude != newLocation.longitude ||
            maxDistanceInKilometers != content.second.toFloat()
        ) {
            // The headers are cleared through the callback before the cache, so the UI drops its
            // section headers before the refetch repopulates them.
            clearHeaders.invoke()
            favoriteEntitiesAndEventsUiCache.clear()
            updateCurrentTab(currTab)
        }

        maxDistanceInKilometers = content.second.toFloat()
        currentLocation = newLocation
    }

    companion object {
        private const val WAIT_FOR_ALL_EMISSIONS_DELAY = 500L
    }
}
