/*
 * Holds the currently selected event for a ticket list as read-only observable state. The factory
 * makes the provider return one existing instance.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TicketsListViewModel : ViewModel() {
    private val _eventInfo = MutableStateFlow<EventInfo?>(null)
    /**
     * Backed by a `StateFlow`, so new collectors receive the latest value (null before any
     * selection) and an equal repeated value is not re-emitted.
     */
    val eventInfo: SharedFlow<EventInfo?> = _eventInfo.asSharedFlow()

    fun selectEventInfo(eventInfo: EventInfo) {
        viewModelScope.launch {
            _eventInfo.emit(eventInfo)
        }
    }

    class Factory(private val viewModel: TicketsListViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The same instance is returned for any requested class. The unchecked cast only fails
            // where the result is used as a different type.
            return viewModel as T
        }
    }
}
