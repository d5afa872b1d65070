/*
 * Backs a favorites picker: it pages discovery entities for the chosen category, keeps the
 * entities the user toggles in this session together with a running total, and removes or saves
 * favorites through preferences and background coroutines. fetchDiscoveryItems writes searchQuery,
 * and flatMapLatest then builds a new Pager whose paging source gets the same favouredItemsMap
 * object and the current nav type. updateFavorites changes that map and the counter.
 * insertFavorites hands a snapshot of the map to background work. An entity chosen before login is
 * stored by setEntityInFavoritesAfterLogin and published on the next onResume. onCleared empties
 * the map and clears the shared FavoritesUtil flag.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.data.analytics.DataCustomTypes
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.android.shared.listeners.UpdatedFavoriteList
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.android.shared.util.currentMarketDomain
import com.dranotix.discoveryapi.DiscoveryVenueService
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryClassification
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.mobile.android.library.ui.favorites.categories.FavoritesCategory
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository
import com.dranotix.mobile.foryou.data.event.mapper.TMDataMapper
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import com.dranotix.voltron.datamodel.UserItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class FavoritesPagerViewModel @Inject constructor(
    internal val userFavorites: UserFavorites,
    private val deleteFavoriteUseCase: DeleteUserFavoriteUseCase,
    internal val favoritesManagementRepository: FavoritesManagementRepository,
    private val analyticRepository: AnalyticRepository
) : ViewModel() {

    companion object {
        /**
         * Used as the Pager page size; prefetchDistance is half of it, so the next page is
         * requested once the list is within 15 items of the loaded end.
         */
        const val PAGE_SIZE = 30
    }

    /**
     * The init callback sets this to the stored list size, overwriting any changes updateFavorites
     * made earlier. After that it moves up or down by one per toggle.
     */
    private var _totalFavoritesSize = 0

    /**
     * Null means no category. Each new value makes flatMapLatest drop the previous Pager and its
     * flow.
     */
    internal val searchQuery = MutableStateFlow<FavoritesCategory?>(null)
    private var entityToFavoriteAfterLogin: DiscoveryAbstractEntity? = null

    /**
     * The factory lambda runs whenever a new paging source is needed, such as on refresh. It reads
     * favouredItemsMap and currentFavoritesScreenNavType at that moment, after construction, so
     * their later declaration does not matter.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val discoveryEntityListFlow: Flow<PagingData<DiscoveryAbstractEntity>> =
        searchQuery.flatMapLatest { query ->
            Pager(
                PagingConfig(
                    pageSize = PAGE_SIZE,
                    prefetchDistance = 15,
                    enablePlaceholders = false
                ),
            ) {
                FavoritesPagerPagingSource(query, favouredItemsMap, currentFavoritesScreenNavType)
            }.flow
        }

    /**
     * The init callback checks this for ONBOARDING when it fires. If it is still null then, the
     * entity fetch is skipped.
     */
    internal var currentFavoritesScreenNavType: FavoritesScreenNavType? = null

    fun setCurrentNavScreenType(favoritesScreenNavType: FavoritesScreenNavType) {
        currentFavoritesScreenNavType = favoritesScreenNavType
    }

    fun fetchDiscoveryItems(categoryQuery: FavoritesCategory? = null) {
        searchQuery.value = categoryQuery
    }

    /**
     * Returns the same counter as favoriteTotalSizes.
     */
    fun getTotalFavoritesSize() = _totalFavoritesSize

    val favoriteTotalSizes: Int
        get() = _totalFavoritesSize

    /**
     * Each read returns a new lambda. It is true when the entity's id is in favouredItemsMap, or,
     * only while logged in, when preferences already hold it as a favorite. An entity with neither
     * id is never found in the map.
     */
    val isDiscoveryEntityAFavorite: (DiscoveryAbstractEntity) -> Boolean
        get() = { discoveryEntity: DiscoveryAbstractEntity ->
            val notAlreadyAFavoriteDuringCurrentSession =
                favouredItemsMap[getDiscoveryEntityId(discoveryEntity)] != null
            val alreadyFavorite =
                if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) isEntityAlreadyFavorite(
                    discoveryEntity
                ) else false
            alreadyFavorite || notAlreadyAFavoriteDuringCurrentSession
        }

    /**
     * Keyed by getDiscoveryEntityId, so discoveryID wins over hostID. The LinkedHashMap keeps
     * toggle order, which getMatchingEntity relies on to return the earliest match.
     */
    val favouredItemsMap: MutableMap<String, DiscoveryAbstractEntity> = LinkedHashMap()
    /**
     * Emits the remembered entity on onResume so a collector can favorite it once the user is
     * logged in.
     */
    val saveFavoritesAfterLogin = MutableStateFlow<DiscoveryAbstractEntity?>(null)

    fun setEntityInFavoritesAfterLogin(entityToFavoriteAfterLogin: DiscoveryAbstractEntity) {
        this.entityToFavoriteAfterLogin = entityToFavoriteAfterLogin
    }

    /**
     * Clears the pending entity after publishing so a later resume does not hand it over again.
     */
    fun onResume() {
        entityToFavoriteAfterLogin?.let {
            saveFavoritesAfterLogin.value = it
            entityToFavoriteAfterLogin = null
        }
    }

    init {
        // For a logged-in member, load the stored favorites to know the current total
        val keyHmacid: String? =
            MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
        // Only a logged-in member with a stored, non-empty hmacid gets the stored favorites
        // loaded.
        if (!keyHmacid.isNullOrEmpty() && TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            FavoritesUtil.clearFlag()
            // When the list arrives, onboarding screens also fetch its entities in the background.
            // The total is always reset to the list length.
            FavoritesUtil.queryUserFavorites(object : UpdatedFavoriteList {
                override fun getUpdatedUserFavorites(favoriteList: List<UserItem>) {
                    if (currentFavoritesScreenNavType == FavoritesScreenNavType.ONBOARDING)
                        fetchAndStoreDiscoveryEntitiesFromFavs(favoriteList)
                    _totalFavoritesSize = favoriteList.size
                }
            }, null)
        }
    }

    /**
     * Cases: when deactivating an entity that preferences already hold, it leaves the map, the
     * total drops, and it is removed from storage. Otherwise the call toggles map membership
     * whatever isActivated says. Example: an unsaved entity tapped on gives total 0 to 1; tapped
     * off, alreadyFavorite is false, the map contains it, so total goes back to 0.
     */
    fun updateFavorites(entity: DiscoveryAbstractEntity, isActivated: Boolean) {
        val discoveryEntityId = getDiscoveryEntityId(entity)
        val alreadyFavorite = isEntityAlreadyFavorite(entity)
        if (!isActivated && alreadyFavorite) {
            if (favouredItemsMap.containsKey(discoveryEntityId))
                favouredItemsMap.remove(discoveryEntityId)
            --_totalFavoritesSize
            removeDiscoveryFavorite(entity)
            return
        }
        // Entities with neither id cannot be kept in the map, so the toggle is skipped.
        discoveryEntityId ?: return
        if (favouredItemsMap.containsKey(discoveryEntityId)) {
            favouredItemsMap.remove(discoveryEntityId)
            --_totalFavoritesSize
            return
        }
        favouredItemsMap[discoveryEntityId] = entity
        ++_totalFavoritesSize
    }

    /**
     * Logged in: clears the remote favorite when a legacy id exists, then the preference, the
     * ForYou entry and the discovery database row. Logged out: only the preference entry is
     * cleared.
     */
    private fun removeDiscoveryFavorite(entity: DiscoveryAbstractEntity) {
        val isLoggedIn = TMAuthenticationManager.getInstance().isLoggedIntoHost()

        when {
            isLoggedIn -> {
                val legacyID = FavoritesUtil.getPrePurchaseEventId(entity)
                val favoriteID = FavoritesUtil.getFavoriteID(
                    SharedToolkit.getApplicationContext(), entity
                )
                if (!TmUtil.isEmpty(legacyID)) FavoritesUtil.removeFavEvent(legacyID, favoriteID)
                FavoritesUtil.removePrePurchaseEventFromPreference(entity)
                removeFromForYou(TMDataMapper().fromDiscoveryEvent(entity))
                removeFromDiscoveryFavoriteDatabase(entity)
            }
            else -> {
                FavoritesUtil.removePrePurchaseEventFromPreference(entity)
            }
        }
    }

    private fun removeFromForYou(forYouFavorite: ForYouFavorite) {
        // Runs on IO in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            deleteFavoriteUseCase(forYouFavorite)
        }
    }

    private fun removeFromDiscoveryFavoriteDatabase(entity: DiscoveryAbstractEntity) {
        val discoveryEntityId = getDiscoveryEntityId(entity) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // The named arguments select a different two-parameter function, so this is not a
            // recursive call.
            removeFromDiscoveryFavoriteDatabase(
                entity = entity,
                entityId = discoveryEntityId
            )
        }
    }

    /**
     * toMap takes a snapshot, so toggles made while the background insert runs do not change what
     * is written. An empty map launches nothing.
     */
    fun insertFavorites() {
        val map = favouredItemsMap.toMap()
        with(map.values.toList()) {
            if (isEmpty()) return
            viewModelScope.launch(Dispatchers.IO) {
                insertFavorites(
                    favItems = this@with,
                    viewModel = this@FavoritesPagerViewModel,
                    favouredItemsSnapshot = map
                )
            }
        }
    }

    /**
     * Returns the venue only when the call succeeded, data is present and the name is non-empty;
     * otherwise null.
     */
    internal suspend fun getVenue(venueId: String?): DiscoveryVenue? {
        val venueService: DiscoveryVenueService =
            TMDiscoveryManager.getInstance()?.updateMarket(currentMarketDomain)
                ?.venueService!!
        val venueDetailsResult = venueService.getVenueDetails(venueId)
        return if (venueDetailsResult.isSuccess && venueDetailsResult.data != null && (venueDetailsResult.data as DiscoveryVenue?)!!.name.isNullOrEmpty()
                .not()
        ) venueDetailsResult.data as DiscoveryVenue else null

    }

    /**
     * Only the first attraction in the result is checked. It is returned when its name is
     * non-empty, else null.
     */
    internal suspend fun getAttraction(attractionId: String?): DiscoveryAttraction? {

        val attractionService =
            TMDiscoveryManager.getInstance()?.updateMarket(currentMarketDomain)
                ?.attractionService

        val getResult = attractionService?.getAttractionDetailsResult(attractionId)!!

        return if (getResult.isSuccess && !(getResult.data as List<DiscoveryAttraction?>?).isNullOrEmpty()) {
            (getResult.data as List<DiscoveryAttraction?>?)?.get(0)?.takeIf { it.name.isNullOrEmpty().not() }
        } else null
    }

    /**
     * For each batch whose entityId matches an entity in map by hostID or discoveryID, a fresh
     * JSONObject maps the entity's legacy id to the batch's favoriteId. That object is stored even
     * when empty. A JSONException ends the whole loop and is only logged. By default it reads the
     * live map, but callers may pass a snapshot.
     */
    internal fun insertFavoritesIntoPreferences(
        favoriteListResponse: List<TrackingFavoritePushBatch>,
        map: Map<String, DiscoveryAbstractEntity> = favouredItemsMap
    ) {
        try {
            for (i in favoriteListResponse.indices) {
                val jsonObject = JSONObject()
                val batch = favoriteListResponse[i]
                val entityId = batch.entityId() ?: continue
                val discoveryEntity = getMatchingEntity(
                    legacyId = entityId,
                    entityMap = map
                ) ?: continue
                val legacyId = FavoritesUtil.getPrePurchaseEventId(discoveryEntity)
                if (!TmUtil.isEmpty(batch) && !TmUtil.isEmpty(legacyId)) {
                    jsonObject.put(legacyId, batch.favoriteId())
                }
                FavoritesUtil.insertPrePurchaseFavoritePreference(discoveryEntity, jsonObject)
            }
        } catch (e: JSONException) {
            Timber.d("FavoritesPagerViewModel insertFavoritesIntoPreferences() failed exception: " + e.message)
        }
    }

    /**
     * Linear scan that returns the first entity in map order whose hostID or discoveryID equals
     * the given id. Returns null when none match.
     */
    private fun getMatchingEntity(
        legacyId: String,
        entityMap: Map<String, DiscoveryAbstractEntity> = favouredItemsMap
    ): DiscoveryAbstractEntity? {
        var foundEntity: DiscoveryAbstractEntity? = null
        for (entity in entityMap.values) {
            if (entity.hostID == legacyId || entity.discoveryID == legacyId) {
                foundEntity = entity
                break
            }
        }
        return foundEntity
    }

    /**
     * Prefers discoveryID and falls back to hostID. Null only when both are null.
     */
    internal fun getDiscoveryEntityId(entity: DiscoveryAbstractEntity) = entity.discoveryID ?: entity.hostID

    /**
     * Reads persisted favorites through FavoritesUtil, separate from this session's map.
     */
    private fun isEntityAlreadyFavorite(entity: DiscoveryAbstractEntity): Boolean =
        FavoritesUtil.isPrePurchaseEventAFavorite(
            SharedToolkit.getApplicationContext(), entity
        )

    /**
     * Example: removing an entity whose category is C from the search screen sends action "Remove
     * from Favorites - C" under "Favorites One Page - Search".
     */
    fun trackFavoriteEntityClicked(
        entity: DiscoveryAbstractEntity, isActivated: Boolean, fromSearchScreen: Boolean = false
    ) {
        val category = fetchEntityCategory(entity)
        val customDimensions: Map<String, String> = fetchEntityCustomDimensions(entity)
        val action =
            if (isActivated) "Add to Favorites - %s".replace("%s", category) else "Remove from Favorites - %s".replace(
                "%s", category
            )
        val act: String = if (fromSearchScreen) {
            "Favorites One Page - Search"
        } else {
            "Favorites One Page - Home"
        }
        analyticRepository.trackActionWithCustomDimensions(
            "Native Onboarding", act, action, customDimensions
        )
    }

    /**
     * Attractions get artist keys and everything else gets venue keys. Here the ID prefers hostID
     * over discoveryID, which is the reverse of getDiscoveryEntityId. Missing values become empty
     * strings.
     */
    private fun fetchEntityCustomDimensions(entity: DiscoveryAbstractEntity): Map<String, String> {
        val customDimensions: MutableMap<String, String> = LinkedHashMap()
        if (entity is DiscoveryAttraction) {
            customDimensions["digitalData.page.attributes.artistID"] =
                entity.hostID ?: entity.discoveryID ?: ""
            customDimensions["digitalData.page.attributes.artistName"] = entity.name ?: ""
        } else {
            customDimensions["digitalData.page.attributes.venueID"] =
                entity.hostID ?: entity.discoveryID ?: ""
            customDimensions["digitalData.page.attributes.venueName"] = entity.name ?: ""
        }
        return customDimensions
    }

    /**
     * Venues map to VENUE, attractions with a Sports segment map to TEAM, and every other entity
     * maps to ARTIST.
     */
    private fun fetchEntityCategory(entity: DiscoveryAbstractEntity): String = when (entity) {
        is DiscoveryVenue -> DataCustomTypes.FavCategoryType.VENUE.itemName
        else -> if (isAbstractEntityATeam(
                entity
            )
        ) DataCustomTypes.FavCategoryType.TEAM.itemName else DataCustomTypes.FavCategoryType.ARTIST.itemName
    }

    /**
     * False for non-attractions and for a null classification list. True once any classification's
     * segment name equals "Sports".
     */
    private fun isAbstractEntityATeam(entity: DiscoveryAbstractEntity): Boolean {
        var classification: DiscoveryClassification? = null
        val classifications: List<DiscoveryClassification>?
        if (entity is DiscoveryAttraction) {
            classifications = entity.classificationList
            val isTeam: (DiscoveryClassification) -> Boolean = { it.segment?.name == "Sports" }
            if (classifications != null) {
                classification = classifications.find(isTeam)
            }
        }
        return classification != null
    }

    fun trackCategoryClicked(category: String) {
        val action = "Favorites One Page - %s".replace("%s", category)
        analyticRepository.trackClick("Native Onboarding", action)
    }

    fun trackPagerTabStateClicked(
        pagerTab: FavoritesPagerTabs, state: DataCustomTypes.OnboardingState
    ) {
        // The else branch catches tabs without their own label and reports them as All. The
        // state's itemName then fills the placeholder.
        val action = when (pagerTab) {
            FavoritesPagerTabs.ALL -> "Favorites All - %s"
            FavoritesPagerTabs.MUSIC -> "Favorites Music - %s"
            FavoritesPagerTabs.VENUES -> "Favorites Venues - %s"
            FavoritesPagerTabs.SPORTS -> "Favorites Sports - %s"
            FavoritesPagerTabs.ARTS_THEATRE -> "Favorites Arts & Theatre - %s"
            FavoritesPagerTabs.ARTS_THEATRE_COMEDY -> "Favorites Arts Theatre & Comedy - %s"
            FavoritesPagerTabs.FAMILY -> "Favorites Family - %s"
            FavoritesPagerTabs.FAMILY_ATTRACTIONS -> "Favorites Family Attractions - %s"
            FavoritesPagerTabs.SPECIALS -> "Favorites Specials - %s"
            FavoritesPagerTabs.FESTIVALS -> "Favorites Festivals - %s"
            else -> "Favorites All - %s"
        }.replace("%s", state.itemName)

        analyticRepository.trackClick("Native Onboarding", action)
    }

    fun fetchAndStoreDiscoveryEntitiesFromFavs(favoriteList: List<UserItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Here this is the coroutine scope. The two-argument call is a different function, not
            // this method.
            this.fetchAndStoreDiscoveryEntitiesFromFavs(favoriteList, this@FavoritesPagerViewModel)
        }
    }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, so inserts or deletes still
     * running in it may stop.
     */
    override fun onCleared() {
        super.onCleared()
        favouredItemsMap.clear()
        FavoritesUtil.clearFlag()
    }
}
