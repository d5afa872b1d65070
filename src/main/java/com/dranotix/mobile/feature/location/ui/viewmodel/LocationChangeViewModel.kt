/*
 * Holds the state for a location-change screen: popular and recent city lists, search results for
 * typed queries, and selection of either a chosen city or a null city through the market search
 * use case. Every change goes through _uiState.update with copy, so each coroutine rewrites only
 * its own fields of the latest state. A successful selection reloads the lists, clears search
 * results and then calls the caller's dismiss callback. A failed one flips the error flag.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.mobile.core.ui.utils.CountryFlags
import com.dranotix.mobile.feature.location.domain.model.City
import com.dranotix.mobile.feature.location.domain.model.toLocationItem
import com.dranotix.mobile.feature.location.domain.repository.CitiesRepository
import com.dranotix.mobile.feature.location.domain.repository.LocationSearchHistoryRepository
import com.dranotix.mobile.feature.location.domain.usecase.MarketSearchUseCase
import com.dranotix.mobile.feature.location.ui.model.LocationChangeUiData
import com.dranotix.mobile.feature.location.ui.model.LocationItemUiData
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LocationChangeViewModel @Inject constructor(
    private val marketSearchUseCase: MarketSearchUseCase,
    private val citiesRepository: CitiesRepository,
    private val locationSearchHistoryRepository: LocationSearchHistoryRepository,
) : ViewModel() {
    /**
     * Starts with all three lists empty until loadInitialLocations and searches fill them.
     */
    private val _uiState = MutableStateFlow(
        LocationChangeUiData(
            searchResultLocationItems = emptyList(),
            recentLocationItems = emptyList(),
            popularLocationItems = emptyList()
        )
    )
    val uiState:  StateFlow<LocationChangeUiData> = _uiState
    /**
     * Keeps the latest search coroutine so onSearchQueryChanged can cancel it before launching the
     * next one.
     */
    private var searchJob: Job? = null

    init {
        loadInitialLocations()
    }
    /**
     * Fetches popular cities and search history concurrently with two async calls, waits for both,
     * and writes both lists in one update. It runs when the view model is created and again after
     * every successful selection.
     */
    fun loadInitialLocations() {
        viewModelScope.launch {
            val popularLocationsDeferred = async {
                citiesRepository.getPopularCities()
            }
            val recentLocationsDeferred = async {
                locationSearchHistoryRepository.getAll()
            }
            val popularLocations = popularLocationsDeferred.await().map { city -> city.toLocationItem() }
            val recentLocations = recentLocationsDeferred.await().map { city -> city.toLocationItem() }
            _uiState.update {
                it.copy(
                    recentLocationItems = recentLocations,
                    popularLocationItems = popularLocations,
                )
            }
        }
    }

    fun onCitySelected(city: City, onDismissCallback : () -> Unit) {
        viewModelScope.launch {
            // mapCatching also turns an exception thrown by the reload, onDismiss or the callback
            // into a failure, so onFailure runs in that case too.
            marketSearchUseCase.invoke(city).mapCatching {
                loadInitialLocations()
                onDismiss()
                onDismissCallback()
            }.onFailure {
                toggleErrorMessage()
            }
        }
    }

    /**
     * Flips rather than sets the flag, so a second call hides an error the first call showed.
     */
    fun toggleErrorMessage() {
        _uiState.update { currentState ->
            currentState.copy(showError = !currentState.showError)
        }
    }

    fun onDismiss(){
        _uiState.update { it.copy(searchResultLocationItems = emptyList()) }
    }

    fun onSearchQueryChanged(query: String) {
        // Cancels the previous search coroutine before starting a new one for the latest query.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Searches only when the query has more than two characters. "Par" (3) queries the
            // repository and stores the query, while "Pa" (2) clears the results without storing
            // the query.
            if (query.length > MAX_CHARS_FOR_SEARCH) {
                val cities = citiesRepository.searchCities(query)
                _uiState.update { currentState ->
                    currentState.copy(
                        searchQuery = query,
                        searchResultLocationItems = cities.map {
                            // The label joins name and country code, so a city "Paris" with code
                            // "FR" shows as "Paris, FR".
                            LocationItemUiData(
                                name = "${it.name}, ${it.countryCode}",
                                city = it,
                                iconId = CountryFlags.getCountryFlagByCountryCode(it.countryCode)
                            )
                        }
                    )
                }
            } else {
                _uiState.update { currentState ->
                    currentState.copy(
                        searchResultLocationItems = emptyList()
                    )
                }
            }
        }
    }

    fun useCurrentLocation(onDismissCallback : () -> Unit) {
        viewModelScope.launch {
            _uiState.update { it.copy(isFetchingLocation = true) }
            // The finally block clears isFetchingLocation even if the coroutine is cancelled or
            // the use case throws outside mapCatching.
            try {
                // Passing a null city is the only difference from onCitySelected. Success and
                // failure are handled the same way.
                marketSearchUseCase.invoke(city = null).mapCatching {
                    loadInitialLocations()
                    onDismiss()
                    onDismissCallback()
                }.onFailure {
                    toggleErrorMessage()
                }
            } finally {
                _uiState.update { it.copy(isFetchingLocation = false) }
            }
        }
    }

    companion object {
        private const val MAX_CHARS_FOR_SEARCH = 2
    }
}
