/*
 * Decides which prompt to show when the screen starts: it reads a saved event id from preferences,
 * clears it, loads that event's details, and emits ShowCYWLO only if the event starts on a later
 * day. If no id is saved, it emits ShowLegalLinks instead. Actions go out through a replaying
 * shared flow, so the view collects uiActionFlow and calls checkCWYLOAvailability.
 */
package com.dranotix.mobile.android.library.ui.cwylo

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.DateFormatter
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.isSuccess
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CWYLOViewModel @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {

    /**
     * With replay = 1 and DROP_OLDEST, emit never suspends, and a collector that subscribes after
     * an emission, such as after a configuration change, still gets the latest action.
     */
    private val _uiActionFlow =
        MutableSharedFlow<UiAction>(
            replay = 1, extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val uiActionFlow: SharedFlow<UiAction> = _uiActionFlow.asSharedFlow()

    private val discoveryManager: TMDiscoveryManager = TMDiscoveryManager.getInstance()

    fun checkCWYLOAvailability() {
        viewModelScope.launch {
            val savedEventId = AppPreference.getEventIdForContinueWhereYouLeftOff(context)
            if (savedEventId.isNotEmpty()) {
                // The id is cleared before the fetch, so each saved id is offered at most once,
                // even when the request fails.
                AppPreference.setEventIdForContinueWhereYouLeftOff(context, "")
                val eventDetailsResponse = discoveryManager.eventService.getEventDetailsResult(
                    savedEventId
                )
                if (eventDetailsResponse.isSuccess) {
                    val lastEventDate = eventDetailsResponse.data?.localStartDate
                    val lastEventTime = eventDetailsResponse.data?.localStartTime
                    // A missing date or time, or one that cannot be parsed, gives null here, and
                    // then nothing is emitted.
                    val parsedDate = DateFormatter.convertStringToDateFormat(lastEventDate, lastEventTime)
                    // Only show the CWYLO screen when the saved event is dated after today
                    if (parsedDate != null && !DateUtils.isToday(parsedDate.time) && Calendar.getInstance().time.before(
                            parsedDate
                        )
                    ) {
                        _uiActionFlow.emit(UiAction.ShowCYWLO(eventDetailsResponse.data))
                    }
                }
            } else {
                // This is the only path to ShowLegalLinks; a saved event that fails to load or is
                // not dated later emits no action at all.
                _uiActionFlow.emit(UiAction.ShowLegalLinks())
            }
        }
    }

    sealed class UiAction {
        data class ShowCYWLO(val showCYWLOEvent: DiscoveryEvent? = null) : UiAction()

        data class ShowLegalLinks(val showCYWLOEvent: DiscoveryEvent? = null) : UiAction()
    }
}
