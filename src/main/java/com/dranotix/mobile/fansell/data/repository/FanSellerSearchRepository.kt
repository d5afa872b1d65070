/*
 * Singleton that searches attractions by keyword and lists events for attraction ids, publishing
 * results through private MutableLiveData exposed as read-only LiveData. It also returns event
 * eligibility from a separate API directly. Callers run the suspend functions in coroutines and
 * observe the LiveData; the clear methods reset a stream to null. Null in a stream can mean no
 * data, no matches or a failed call.
 */
package com.dranotix.mobile.fansell.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.discoveryapi.entity.GetDiscoveryAttractionSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.mobile.fansell.data.datamodel.Eligibilities
import com.dranotix.mobile.fansell.data.network.ApiFactory
import com.dranotix.mobile.fansell.data.network.EligibilityApi
import com.dranotix.mobile.fansell.util.currentMarket
import kotlin.coroutines.cancellation.CancellationException

class FanSellerSearchRepository {
    companion object {
        /**
         * Volatile plus the second null check under the lock ensure only one instance is created
         * across threads.
         */
        @Volatile
        private var instance: FanSellerSearchRepository? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                instance
                    ?: FanSellerSearchRepository().also { instance = it }
            }
    }


    private val eligibilityApi: EligibilityApi = ApiFactory.getEligibilityApi()


    /**
     * Each LiveData is set through value, which must happen on the main thread, so the suspend
     * functions must resume there.
     */
    private val _discoveryAttractionsData = MutableLiveData<List<DiscoveryAttraction>?>()
    val discoveryAttractionsData: LiveData<List<DiscoveryAttraction>?>
        get() = _discoveryAttractionsData

    private val _discoveryEventsListingData = MutableLiveData<List<DiscoveryEvent>?>()
    val discoveryEventsListingData: LiveData<List<DiscoveryEvent>?>
        get() = _discoveryEventsListingData

    private val _discoveryAllEventsForKeywordData = MutableLiveData<List<DiscoveryEvent>?>()
    val discoveryAllEventsForKeywordData: LiveData<List<DiscoveryEvent>?>
        get() = _discoveryAllEventsForKeywordData



    suspend fun getSearchList(
        keyword:String?
    ) {
        // Search params always carry the US domain, while the services are switched to
        // currentMarket.
        val marketDomain = TMMarketDomain.US
        val searchCriteria = DiscoveryAttractionSearchCriteria(keywordsFilter = keyword)
        val searchParam = GetDiscoveryAttractionSearchParams(marketDomain, searchCriteria)
        val attractionService =
            TMDiscoveryManager.getInstance().updateMarket(currentMarket).attractionService
        val attractionResults = attractionService.getAttractionSearchResults(searchParam)
        // An empty result list is published as null, the same as a failure.
        if (attractionResults.data != null && attractionResults.data!!.isNotEmpty() && attractionResults.isSuccess()) {
            _discoveryAttractionsData.value = attractionResults.data!!
        } else {
            _discoveryAttractionsData.value = null
        }
    }

    suspend fun getEventListing(
        attractionIds: List<String>?,
    ) {
        val shortListRecEventsParams = TMDiscoveryQueryBuilder.Builder()
            .attractionIds(attractionIds)
            .pageSize(100)
            .sortBy(TMDiscoveryQueryBuilder.SortBy.DATE_ASC)
            .build()
        val eventService =
            TMDiscoveryManager.getInstance().updateMarket(currentMarket).eventService
        val shortListRecEvents = eventService.getEventList(shortListRecEventsParams)
        // On success the data is published as is, so an empty or null list reaches observers
        // unchanged.
        if (shortListRecEvents.isSuccess()) {
            _discoveryEventsListingData.value = shortListRecEvents.data
        } else {
            _discoveryEventsListingData.value = null
        }
    }

    /**
     * Only clears the attraction LiveData; a getSearchList already running can still publish its
     * result afterwards.
     */
    fun cancelSearchRequest() {
        _discoveryAttractionsData.value = null
    }

    fun clearSearchData() {
        _discoveryAttractionsData.value = null
    }

    fun clearEventListingData() {
        _discoveryEventsListingData.value = null
    }

    suspend fun getEventEligibility(
        cookie: String?,
        eventId: String?
    ): Eligibilities? {
        // Any exception other than cancellation, such as a network failure, returns null, so null
        // covers both failure and missing data.
        return try {
            eligibilityApi.getEligibility(cookie, eventId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
