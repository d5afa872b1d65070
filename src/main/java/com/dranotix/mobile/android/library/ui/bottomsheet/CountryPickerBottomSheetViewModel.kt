/*
 * Holds the country list for the picker and handles a confirmed choice. loadCountries fills the
 * countries LiveData, and the selected country is the first entry flagged selected. enableLocation
 * tracks an analytics action for that country and, only when the country changed, runs the
 * app-wide country update before calling back. uiActionFlow replays its last UiAction to each new
 * collector and keeps at most one, dropping the oldest.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.android.library.models.CountrySelectModel
import com.dranotix.mobile.android.library.util.CountriesFactory
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CountryPickerBottomSheetViewModel @Inject constructor(
    private val ameliaChatHelper: AmeliaChatHelper
) : ViewModel() {
    private val _uiActionFlow: MutableSharedFlow<UiAction> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val uiActionFlow: SharedFlow<UiAction> = _uiActionFlow.asSharedFlow()
    var countries: MutableLiveData<List<CountrySelectModel>> = MutableLiveData()

    fun loadCountries() {
        countries.value = CountriesFactory.createCountries()
    }

    fun enableLocation(countryChanged: Boolean, onComplete: (() -> Unit)? = null) {
        // With nothing loaded or nothing selected, country is null, and toString() on the null
        // name gives the text "null", which is what gets tracked.
        val country: TMMarketDomain? = findSelectedCountry()?.country
        val countryName = country?.name.toString()
        UalAnalyticsDelegate.trackAction(
            "Country Selector",
            if (country != null && isMFXMarket(country))
                "${country.marketId} - $countryName"
            else {
                countryName
            },
            "Click"
        )
        // The analytics action is sent in both cases, but onComplete runs only on this branch, so
        // an unchanged country never gets the callback.
        if (countryChanged) {
            updateMarket(onComplete)
        }
    }

    private fun updateMarket(operationComplete: (() -> Unit)? = null) {
        CountryChangedHandler.updateAppCountryChange(
            ameliaChatHelper,
            {
                // When this runs is decided by CountryChangedHandler, which receives it as its
                // completion lambda.
                operationComplete?.invoke()
            }
        )
    }

    /**
     * If several entries are flagged selected, the earliest one in the list wins.
     */
    internal fun findSelectedCountry(): CountrySelectModel? =
        countries.value?.firstOrNull { eachCountry -> eachCountry.selected }

    sealed interface UiAction {
        object Completed : UiAction
    }
}
