/*
 * Holds the onboarding country list and turns the user's choice into UI actions and analytics
 * events. The list is built by loadCountries, and the selection is read back from the model whose
 * selected flag is true. enableLocation emits a progress action and then sends the chosen country
 * to the location repository; Completed is emitted for each value that call's flow produces.
 * continueWithoutChoosingLocation emits its progress action and Completed at once.
 */
package com.dranotix.mobile.android.library.ui.onboarding.country

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.mobile.android.library.models.CountrySelectModel
import com.dranotix.mobile.android.library.util.CountriesFactory
import com.dranotix.mobile.core.domain.respository.LocationRepository

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class OnboardingCountryViewModel @Inject constructor(private val locationRepository: LocationRepository,
                                                     private val analyticRepository: AnalyticRepository)
    : ViewModel() {

    private var continueButtonClicked = false
    private var continueWithoutChoosingButtonClicked = false
    var countries = MutableLiveData<List<CountrySelectModel>>()

    /**
     * replay = 1 with DROP_OLDEST means tryEmit always succeeds and a collector that subscribes
     * later receives the latest action. When two actions are emitted back to back, a late or slow
     * collector may see only the second one.
     */
    private val _uiActionFlow = MutableSharedFlow<UiAction>(replay = 1,
            extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val uiActionFlow = _uiActionFlow.asSharedFlow()

    fun getUiActionFlow(): SharedFlow<UiAction> {
        return uiActionFlow
    }

    /**
     * Create the countries list
     */
    fun loadCountries() {
        countries.value = CountriesFactory.createCountries()
    }

    /**
     * Becomes true only after enableLocation has run, and nothing here sets it back to false.
     */
    fun canCompleteOnResume() : Boolean {
        return continueButtonClicked
    }

    fun enableLocation() {
        // Tracking runs first and reads the current selection for its label.
        trackSetLocation()
        continueButtonClicked = true
        _uiActionFlow.tryEmit(UiAction.ShowProgressDialog)
        completedLocationSetup()
    }

    fun continueWithoutChoosingLocation() {
        trackContinueWithoutChoosing()
        _uiActionFlow.tryEmit(UiAction.ShowProgressDialogWithout)
        continueWithoutChoosingButtonClicked = true
        _uiActionFlow.tryEmit(UiAction.Completed)
    }

    fun completedLocationSetup() {
        viewModelScope.launch {
            // If no country is flagged, or its country field is null, the coroutine ends without
            // emitting Completed.
            val selectedCountry = findSelectedCountry() ?: return@launch
            val country = selectedCountry.country ?: return@launch
            // The collect call suspends for as long as the repository's flow keeps running, and it
            // is cancelled along with viewModelScope.
            locationRepository.onMarketChange(country)
                    .collect { _uiActionFlow.tryEmit(UiAction.Completed) }
        }
    }

    private fun findSelectedCountry(): CountrySelectModel? {
        return countries.value?.find { it.selected }
    }

    fun trackStarted() {
        analyticRepository.trackClick("Force Country Selection Screen",
                                      "Force Country Selection Screen - Start")
    }

    fun trackItemSelected() {
        val selectedCountry = findSelectedCountry()
        val label = selectedCountry?.country?.marketName
        // With no selection, string concatenation makes the label "Country Selected - null".
        analyticRepository.trackClick("Force Country Selection Screen",
                                      "Country Selected - " + label)
    }

    private fun trackSetLocation() {
        val selectedCountry = findSelectedCountry()
        val label = selectedCountry?.country?.marketName
        analyticRepository.trackClick("Force Country Selection Screen",
                                      "Set Location - " + label)
    }

    private fun trackContinueWithoutChoosing() {
        analyticRepository.trackClick("Force Country Selection Screen",
                                      "Continue without choosing")
    }

    /**
     * Actions sent to the screen: one progress variant for each continue path, plus Completed when
     * the flow is finished.
     */
    sealed interface UiAction {
        object Completed : UiAction
        object ShowProgressDialog: UiAction
        object ShowProgressDialogWithout: UiAction
    }
}
