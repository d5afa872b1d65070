/*
 * Runs a keyword search for events, artists or venues against the discovery service, marks which
 * results are already favorites, and hands them to the view. doSearch picks the search from the
 * stored searchType, so setSearchType must be called first for anything but events. Each search
 * sets the view's progress, list and error visibility, then fetches the matching favorite ids
 * through DataServices. A mark function then flags the matches and calls setFavoriteList with only
 * that type's slot filled. The click handlers toggle one favorite remotely and change its flag and
 * row only after the call succeeds.
 */
package com.dranotix.mobile.android.library.fragment.favorite.presenter

import com.obrenor.app.DataCallback
import com.obrenor.app.Progress
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.obrenor.app.model.ui.EntityList
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.mobile.android.library.dataservices.DataServices
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType
import com.dranotix.mobile.android.library.fragment.favorite.view.TmSearchFavoritesView
import com.dranotix.mobile.android.library.iccp.discovery.mapper.ArtistMapper
import com.dranotix.mobile.android.library.iccp.discovery.mapper.EventMapper
import com.dranotix.mobile.android.library.iccp.discovery.mapper.VenueMapper
import timber.log.Timber

class TmSearchFavoritesPresenterImpl(private val view: TmSearchFavoritesView) : TmSearchFavoritesPresenter {

    /**
     * Stays EVENT until setSearchType changes it; doSearch and getSearchDescription both read it.
     */
    private var searchType = FavoriteSearchType.EVENT
    /**
     * Each mapper is built on first use, so a session that only searches one type creates only
     * that mapper.
     */
    private val artistMapper by lazy { ArtistMapper() }
    private val eventMapper by lazy { EventMapper() }
    private val venueMapper by lazy { VenueMapper() }

    override fun setSearchType(favoriteSearchType: FavoriteSearchType) {
        this.searchType = favoriteSearchType
    }

    /**
     * Returns the resource id stored in the enum, for example R.string.venues for VENUE.
     */
    override fun getSearchDescription() = searchType.value

    override suspend fun doSearch(query: String?) {
        // A null query returns before any visibility change, so the view keeps its current state.
        if (query == null) return
        // Only the spinner shows while the request runs; setVisibility later hides it and shows
        // either the list or the error.
        view.setProgressBarVisibility(true)
        view.setFavoriteListVisibility(false)
        view.setErrorListVisibility(false)
        // Dispatches on the stored type; each branch suspends until its discovery request returns.
        when (this.searchType) {
            FavoriteSearchType.EVENT -> searchEvents(query)
            FavoriteSearchType.ARTIST -> searchArtists(query)
            FavoriteSearchType.VENUE -> searchVenues(query)
        }
    }

    /**
     * Ends the loading state by hiding the spinner and showing exactly one of the list or the
     * error view.
     */
    private fun setVisibility(successful: Boolean){
        view.setProgressBarVisibility(false)
        view.setFavoriteListVisibility(successful)
        view.setErrorListVisibility(!successful)
    }

    private suspend fun searchArtists(query: String) {
        // Uses the same keyword-only query as searchEvents. updateMarket runs before the service
        // is reached, so the search uses the current market domain.
        val discoveryQueryParams = TMDiscoveryQueryBuilder.Builder()
            .keyword(query)
            .build()
        // Artists are taken from the attractions of the first matching event
        val result = TMDiscoveryManager.getInstance()
            .updateMarket(getCurrentMarketDomain())
            .eventService
            .getEventList(discoveryQueryParams)
        // Any successful response shows the list, even one with no events; the favorite ids are
        // then fetched through a callback.
        if (result.isSuccess) {
            setVisibility(true)
            DataServices.getFavoriteArtistList(object : DataCallback<EntityList> {
                override fun onFinish() {}
                override fun onProgress(progress: Progress) {}
                override fun onSuccess(responseData: EntityList?) {
                    markFavoriteArtists(result.data?.firstOrNull(), responseData?.entityList)
                }

                override fun onFailure(t: Throwable?) {
                    // If the favorites fetch fails, the results are still sent with nothing
                    // marked.
                    markFavoriteArtists(result.data?.firstOrNull(), null)
                }

            })
        } else {
            setVisibility(false)
            Timber.e("Search Failed:%s", result.error?.message)
        }
    }

    /**
     * Maps the attractions to a map keyed by string and flags entries whose key is among the
     * favorite ids. It then sends the values as the artist slot, with the event and venue slots
     * empty.
     */
    private fun markFavoriteArtists(result: DiscoveryEvent?, favoriteIds: List<String>?) {
        // When the event or its attractions are null the block is skipped, so setFavoriteList is
        // not called for this search.
        result?.attractions?.run {
            val artistList =
                artistMapper.mapDiscoveryAttractionsContainerDataListToFavoriteForEntityMap(this)
            // Ids with no matching key are ignored. For example, favorites [a, c] against keys {a,
            // b} mark only a.
            favoriteIds?.forEach { artistList[it]?.isFavorite = true }
            view.setFavoriteList(
                artistList.values.toList(),
                emptyList(),
                emptyList(),
                FavoriteSearchType.ARTIST
            )
        }
        // Runs whether or not the block ran, and logs null when there were no attractions.
        Timber.i("Search Success, here are results size:%s", result?.attractions?.size)

    }

    private suspend fun searchEvents(query: String) {
        val discoveryQueryParams = TMDiscoveryQueryBuilder.Builder()
            .keyword(query)
            .build()
        val result = TMDiscoveryManager.getInstance()
            .updateMarket(getCurrentMarketDomain())
            .eventService
            .getEventList(discoveryQueryParams)
        if (result.isSuccess) {
            // Unlike the artist and venue searches, an empty or null success shows the error view.
            // The favorites fetch still runs and passes the data on, so an empty list still
            // reaches setFavoriteList.
            if (result.data.isNullOrEmpty()) setVisibility(false) else setVisibility(true)
            DataServices.getFavoriteEventList(object : DataCallback<EntityList> {
                override fun onFinish() {}

                override fun onProgress(progress: Progress?) {}

                override fun onSuccess(responseData: EntityList?) {
                    // Both callback paths render the same results; only the marking differs.
                    markFavoriteEvents(result.data, responseData?.entityList)
                }

                override fun onFailure(t: Throwable?) {
                    markFavoriteEvents(result.data, null)
                }
            })
        } else {
            setVisibility(false)
            Timber.e("Search Failed:%s", result.error?.message)
        }
    }

    /**
     * Same marking as markFavoriteArtists, with the whole event list filling the event slot. A
     * null result skips the view update.
     */
    private fun markFavoriteEvents(result: List<DiscoveryEvent>?, favoriteIds: List<String>?) {
        result?.run {
            val eventList = eventMapper.mapDiscoveryEventDetailsDataListToFavoriteForEntityMap(this)
            favoriteIds?.forEach { eventList[it]?.isFavorite = true }
            view.setFavoriteList(
                emptyList(),
                eventList.values.toList(),
                emptyList(),
                FavoriteSearchType.EVENT
            )
        }
        Timber.i("Search Success, here are results size:%s", result?.size)
    }

    private suspend fun searchVenues(query: String) {
        // Venues use their own search criteria. The market domain is passed both in the params and
        // through updateMarket.
        val queryParam = DiscoveryVenueSearchCriteria(
            keywordsFilter = query
        )
        val params = GetDiscoveryVenueSearchParams(
            getCurrentMarketDomain(),
            queryParam
        )
        val result = TMDiscoveryManager.getInstance()
            .updateMarket(getCurrentMarketDomain())
            .venueService
            .getSearchResults(params)
        if (result.isSuccess) {
            // Any success shows the list, even with zero venues.
            setVisibility(true)
            DataServices.getFavoriteVenueList(object : DataCallback<EntityList> {
                override fun onFinish() {
                }

                override fun onProgress(progress: Progress?) {
                }

                override fun onSuccess(responseData: EntityList?) {
                    markFavoriteVenues(result.data, responseData?.entityList)
                }

                override fun onFailure(t: Throwable?) {
                    // A failed favorites fetch still shows the venues, with none marked.
                    markFavoriteVenues(result.data, null)
                }

            })
        } else {
            setVisibility(false)
            Timber.e("Search Failed:%s", result.error?.message)
        }
    }

    /**
     * Same marking as the other mark functions, filling only the venue slot; a null result skips
     * the view update.
     */
    private fun markFavoriteVenues(result: List<DiscoveryVenue>?, favoriteIds: List<String>?) {
        result?.run {
            val venueList =
                venueMapper.mapDiscoveryVenuesContainerDataListToFavoriteForEntityMap(this)
            favoriteIds?.forEach { venueList[it]?.isFavorite = true }
            view.setFavoriteList(
                emptyList(),
                emptyList(),
                venueList.values.toList(),
                FavoriteSearchType.VENUE
            )
        }
        // Logs null when the search returned no venue list.
        Timber.i("Search Success, here are results size:%s", result?.size)

    }

    /**
     * Chooses the call from the current flag: a favorite is deleted and a non-favorite is
     * upserted. The passed wrapper is mutated in place.
     */
    override fun onArtistFavoriteClicked(artistFavorite: FavoriteForEntity<Artist>, position: Int) {
        if (artistFavorite.isFavorite) {
            DataServices.deleteArtistFavorite(
                artistFavorite.entity,
                object : DataCallback<Boolean> {
                    override fun onFinish() {}
                    override fun onProgress(progress: Progress?) {}
                    override fun onSuccess(responseData: Boolean?) {
                        // The flag changes only after the delete reports success, and then the row
                        // at position is redrawn. A failure leaves both the flag and the row as
                        // they were.
                        artistFavorite.isFavorite = false
                        view.updateFavorite(position)
                    }

                    override fun onFailure(t: Throwable?) {}
                }
            )
        } else {
            DataServices.upsertArtistFavorite(
                artistFavorite.entity,
                object : DataCallback<Boolean> {
                    override fun onFinish() {}
                    override fun onProgress(progress: Progress?) {}
                    override fun onSuccess(responseData: Boolean?) {
                        // Marking as favorite likewise waits for the upsert's success before
                        // changing the flag and redrawing the row.
                        artistFavorite.isFavorite = true
                        view.updateFavorite(position)
                    }

                    override fun onFailure(t: Throwable?) {}
                }
            )
        }
    }

    /**
     * Same toggle as onArtistFavoriteClicked, using the event delete and upsert calls.
     */
    override fun onEventFavoriteClicked(eventFavorite: FavoriteForEntity<Event>, position: Int) {
        if (eventFavorite.isFavorite) {
            DataServices.deleteEventFavorite(
                eventFavorite.entity,
                object : DataCallback<Boolean> {
                    override fun onFinish() {}
                    override fun onProgress(progress: Progress?) {}
                    override fun onSuccess(responseData: Boolean?) {
                        eventFavorite.isFavorite = false
                        view.updateFavorite(position)
                    }

                    // A failed delete leaves the event marked and the row unchanged.
                    override fun onFailure(t: Throwable?) {}
                }
            )
        } else {
            DataServices.upsertEventFavorite(
                eventFavorite.entity,
                object : DataCallback<Boolean> {
                    override fun onFinish() {}
                    override fun onProgress(progress: Progress?) {}
                    override fun onSuccess(responseData: Boolean?) {
                        eventFavorite.isFavorite = true
                        view.updateFavorite(position)
                    }

                    override fun onFailure(t: Throwable?) {}
                }
            )
        }
    }

    /**
     * Same toggle as onArtistFavoriteClicked, using the venue delete and upsert calls.
     */
    override fun onVenueFavoriteClicked(venueFavorite: FavoriteForEntity<Venue>, position: Int) {
        if (venueFavorite.isFavorite) {
            DataServices.deleteVenueFavorite(
                venueFavorite.entity,
                object : DataCallback<Boolean> {
                    override fun onFinish() {}
                    override fun onProgress(progress: Progress?) {}
                    override fun onSuccess(responseData: Boolean?) {
                        venueFavorite.isFavorite = false
                        view.updateFavorite(position)
                    }

                    override fun onFailure(t: Throwable?) {}
                }
            )
        } else {
            DataServices.upsertVenueFavorite(
                venueFavorite.entity,
                object : DataCallback<Boolean> {
                    override fun onFinish() {}
                    override fun onProgress(progress: Progress?) {}
                    override fun onSuccess(responseData: Boolean?) {
                        venueFavorite.isFavorite = true
                        view.updateFavorite(position)
                    }

                    // A failed upsert leaves the venue unmarked and the row unchanged.
                    override fun onFailure(t: Throwable?) {}
                }
            )
        }
    }
}
