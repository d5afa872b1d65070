/*
 * Holds the screen state for asking the user to sign in to save favorites, and sends the analytics
 * clicks for that screen's two buttons. Discovery attractions and venues are turned into favorite
 * entities, and each one's events are fetched in parallel from the Discovery event service. Each
 * entity becomes a UI item that carries event data only when at least one usable event is found.
 * The finished list is published once through resultUiState, which stays Loading until then.
 */
package com.dranotix.mobile.android.library.ui.favorites.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.currentMarketDomain
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteEntity
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemNoDataUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemWithDataUi
import com.dranotix.mobile.android.library.ui.favorites.util.toAttractionEntity
import com.dranotix.mobile.android.library.ui.favorites.util.toVenueEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FavoritesSignInViewModel @Inject constructor(
    private val analyticsRepository: AnalyticRepository
) : ViewModel() {

    /**
     * Starts as Loading and is only ever replaced by Success, so a failed or cancelled fetch
     * leaves the screen in Loading.
     */
    private val _favoritesSignInUiState: MutableStateFlow<FavoritesSignInUiState> =
        MutableStateFlow(FavoritesSignInUiState.Loading)

    val resultUiState: StateFlow<FavoritesSignInUiState> = _favoritesSignInUiState.asStateFlow()


    fun fetchEventsWithEntities(entities: List<DiscoveryAbstractEntity>) {

        viewModelScope.launch(Dispatchers.IO) {
            // Entities must be attractions or venues: anything that is not a DiscoveryAttraction
            // is cast to DiscoveryVenue, and the cast throws for any other type.
            val favoriteEntities: List<DiscoveryFavoriteEntity> = entities.map { entity ->
                if (entity is DiscoveryAttraction) entity.toAttractionEntity()
                else (entity as DiscoveryVenue).toVenueEntity()

            }

            // The items are copied into an ArrayList, so the state holds its own list rather than
            // the one returned by awaitAll.
            fetchEntityAndEventsUi(favoriteEntities) { items ->
                _favoritesSignInUiState.update { FavoritesSignInUiState.Success(ArrayList(items)) }
            }
        }
    }

    private suspend fun fetchEntityAndEventsUi(
        favoriteEntities: List<DiscoveryFavoriteEntity>,
        entitiesAndEventsUisFetched: (List<FavoriteEntityAndEventsItemUi>) -> Unit
    ) {
        coroutineScope {
            // One async request is started per entity and all run at once; awaitAll keeps the
            // input order, so item i belongs to entity i. If any request throws, the scope cancels
            // the rest and the callback never runs.
            val deferredResult = favoriteEntities.map {
                async {
                    val discoveryEvents = getDiscoveryEvents(it)
                    val eventWithInfo = findDiscoveryEventWithInfo(discoveryEvents)
                    // An item gets data only if the list is non-empty and one event has all four
                    // required fields; a list of 3 events that all lack a time zone still gives a
                    // NoData item.
                    return@async if (discoveryEvents.isNullOrEmpty() || eventWithInfo == null) {
                        FavoriteEntityAndEventsItemNoDataUi(it)
                    } else {
                        FavoriteEntityAndEventsItemWithDataUi(it, eventWithInfo, discoveryEvents)
                    }
                }
            }
            entitiesAndEventsUisFetched(deferredResult.awaitAll())
        }
    }

    private suspend fun getDiscoveryEvents(entity: DiscoveryFavoriteEntity): List<DiscoveryEvent>? {
        // Uses discoveryID when present and otherwise hostID.
        val discoveryEntityId = getDiscoveryFavoriteEntityId(entity) ?: ""

        // Discovery Query Builder
        val queryBuilder = TMDiscoveryQueryBuilder.Builder()
            .attractionIds(
                if (entity is DiscoveryAttractionEntity)
                    listOf(discoveryEntityId) else listOf()
            )
            .venueIds(
                if (entity is DiscoveryVenueEntity)
                    listOf(discoveryEntityId) else listOf()
            ).build()

        // The market is set from currentMarketDomain before every request, so each query uses the
        // market current at that moment.
        val eventService = TMDiscoveryManager.getInstance()
            .updateMarket(currentMarketDomain)
            .eventService
        val discoveryResult = eventService.getEventList(queryBuilder)

        // Returns null both when the call fails and when it succeeds with no events, so callers
        // cannot tell these two cases apart.
        return if (discoveryResult.isSuccess && !discoveryResult.data.isNullOrEmpty()) {
            discoveryResult.data
        } else {
            null
        }
    }

    /**
     * Looks for an item in [discoveryEvents] that has a start date, start time, name and time zone
     */
    private fun findDiscoveryEventWithInfo(discoveryEvents: List<DiscoveryEvent>?): DiscoveryEvent? {
        // Returns the first match in list order, or null if no event has every field or the list
        // is null.
        return discoveryEvents?.firstOrNull { discoveryEvent ->
            (discoveryEvent.localStartDate != null
                    && discoveryEvent.localStartTime != null
                    && discoveryEvent.name != null
                    && discoveryEvent.timeZone != null)
        }
    }

    private fun getDiscoveryFavoriteEntityId(entity: DiscoveryFavoriteEntity): String? {
        return entity.discoveryID ?: entity.hostID
    }

    fun trackSignInClicked() {
        analyticsRepository.trackClick(
            "Native Onboarding",
            "Sign In To Save Favorites - Sign In or Create Account"
        )
    }

    fun trackSkipClicked() {
        analyticsRepository.trackClick(
            "Native Onboarding",
            "Sign in To Save Favorites - Skip"
        )
    }
}
