/*
 * Thin ViewModel that forwards searching, clearing and cancelling to the injected repository and
 * exposes the repository's attraction LiveData to observers.
 */
package com.dranotix.mobile.fansell.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.mobile.fansell.data.repository.FanSellerSearchRepository

/**
 * ViewModel to get the data from FanSellerSearchRepository.
 */

@Suppress("UNUSED_PARAMETER")
class FanSellerSearchViewModel(private val fanSellerSearchRepository: FanSellerSearchRepository) :
    ViewModel() {

    /**
     * Nothing is returned; matches are read from getDiscoveryAttractionsContainerData.
     */
    suspend fun getSearchList(keyword: String) {
        fanSellerSearchRepository.getSearchList(keyword)
    }

    fun getDiscoveryAttractionsContainerData(): LiveData<List<DiscoveryAttraction>?> {
        return fanSellerSearchRepository.discoveryAttractionsData
    }

    //Cancels the pending search request
    fun cancelSearchRequest() {
        fanSellerSearchRepository.cancelSearchRequest()
    }

    /**
     * Any pending search is cancelled before the ViewModel is destroyed, so a running request is
     * stopped when its screen goes away.
     */
    override fun onCleared() {
        cancelSearchRequest()
        super.onCleared()
    }

    fun clearSearchData() {
        fanSellerSearchRepository.clearSearchData()
    }

    fun getDiscoveryAllEventsForKeyword(keyword: String) {
    }
}
