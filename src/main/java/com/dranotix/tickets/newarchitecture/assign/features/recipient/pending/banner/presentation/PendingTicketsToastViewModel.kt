/*
 * Keeps the pending-tickets toast state in a StateFlow that the UI observes. On creation it loads
 * the pending transfers once, calling the use case with true. UI events go through onEvent, which
 * runs the coroutine built by pendingTicketsToastEventHandler in viewModelScope. onViewClicked
 * calls the use case again with false and updates the state based on how many transfers come back.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list.GetPendingTransfersUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class PendingTicketsToastViewModel(
    private val getPendingTransfersUseCase: GetPendingTransfersUseCase,
) : ViewModel() {

    private val _viewState = MutableStateFlow(PendingTicketsToastState())

    val viewState: StateFlow<PendingTicketsToastState> = _viewState

    /**
     * Runs once for each ViewModel instance; copying the current value keeps the other fields and
     * replaces only transfers.
     */
    init {
        viewModelScope.launch {
            _viewState.emit(
                viewState.value.copy(
                    transfers = getPendingTransfersUseCase(true),
                ),
            )
        }
    }

    /**
     * The handler decides what the event does; the returned Job lets the caller wait for or cancel
     * it.
     */
    fun onEvent(event: PendingTicketsToastEvents): Job = viewModelScope.launch(
        block = pendingTicketsToastEventHandler(
            event = event,
            viewModel = this@PendingTicketsToastViewModel,
        ),
    )

    internal suspend fun onViewClicked() {
        val transfers = getPendingTransfersUseCase(false)

        // A single transfer is stored as transfer, two or more set showEmptyState, and an empty
        // list leaves the state unchanged.
        if (transfers.size == 1) {
            _viewState.emit(
                viewState.value.copy(
                    transfer = transfers.first(),
                ),
            )
        } else if (transfers.isNotEmpty()) {
            _viewState.emit(
                viewState.value.copy(
                    showEmptyState = true,
                ),
            )
        }
    }
}
