/*
 * Holds the event country list for the picker. loadCountries builds the list from the current
 * market and the upcoming event counts through CountriesFactory and publishes it through the
 * countries LiveData. uiActionFlow replays the latest UiAction to each new collector and keeps one
 * at most, dropping the oldest.
 */
package com.dranotix.mobile.android.library.ui.bottomsheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.models.EventCountrySelectModel
import com.dranotix.mobile.android.library.ui.favorites.db.UpcomingCountryEventCount
import com.dranotix.mobile.android.library.util.CountriesFactory
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventCountryPickerBottomSheetViewModel @Inject constructor(
) : ViewModel() {
    private val _uiActionFlow: MutableSharedFlow<UiAction> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val uiActionFlow: SharedFlow<UiAction> = _uiActionFlow.asSharedFlow()
    var countries: MutableLiveData<List<EventCountrySelectModel>> = MutableLiveData()

    fun loadCountries(currentCountry: TMMarketDomain, upcomingCountryEventCount: UpcomingCountryEventCount) {
        // Setting LiveData.value must happen on the main thread.
        countries.value = CountriesFactory.createEventCountries(currentCountry, upcomingCountryEventCount)
    }

    /**
     * Completed is the only action defined.
     */
    sealed interface UiAction {
        object Completed : UiAction
    }
}
