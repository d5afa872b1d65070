/*
 * Keeps the pending-transfer state of the events screen as an intent-driven view model. reduce
 * turns each intent into the next immutable State, and process calls the use cases and answers
 * with a follow-up intent or null. Loading pairs LoadPendingTransfers with PendingTransfersLoaded,
 * and accepting pairs AcceptPendingTransfer with PendingTransferAccepted. A successful acceptance
 * answers with a forced reload of the pending list.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptPendingTransferUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list.GetPendingTransfersUseCase
import org.koin.android.annotation.KoinViewModel

/**
 * State of the events screen around the lists: the transfers waiting for the user, whether
 * their list is open, and how the acceptance of one of them is going.
 */
@KoinViewModel
class EventsViewModel(
    private val getPendingTransfersUseCase: GetPendingTransfersUseCase,
    private val acceptPendingTransferUseCase: AcceptPendingTransferUseCase,
) : BaseViewModel<EventsViewModel.Intent, EventsViewModel.State>(State()) {

    /**
     * pendingTransferAcceptanceState is null before any acceptance, Loading while one runs, and
     * then Data or Error.
     */
    data class State(
        val pendingTransfers: List<PendingTransfer> = emptyList(),
        val isPendingTransferListShowing: Boolean = false,
        val pendingTransferAcceptanceState: ContentState<Unit>? = null,
    ) : BaseState

    sealed interface Intent : BaseIntent {
        data class LoadPendingTransfers(val forceUpdate: Boolean) : Intent
        data class PendingTransfersLoaded(val pendingTransfers: List<PendingTransfer>) : Intent
        data object ShowPendingTransferList : Intent
        data object DismissPendingTransferList : Intent
        data class AcceptPendingTransfer(val details: PendingTransferDetails) : Intent
        data class PendingTransferAccepted(val result: ContentState<Unit>) : Intent
    }

    /**
     * reduce only reshapes state; every use-case call is made in process.
     */
    override fun reduce(state: State, intent: Intent): State = when (intent) {
        is Intent.LoadPendingTransfers -> state
        is Intent.PendingTransfersLoaded -> state.copy(pendingTransfers = intent.pendingTransfers)
        // The list is never marked open while it is empty, and opening it clears the result of any
        // earlier acceptance.
        Intent.ShowPendingTransferList -> state.copy(
            isPendingTransferListShowing = state.pendingTransfers.isNotEmpty(),
            pendingTransferAcceptanceState = null,
        )
        Intent.DismissPendingTransferList -> state.copy(isPendingTransferListShowing = false)
        is Intent.AcceptPendingTransfer -> state.copy(pendingTransferAcceptanceState = ContentState.Loading)
        is Intent.PendingTransferAccepted -> state.copy(pendingTransferAcceptanceState = intent.result)
    }

    /**
     * Intents with no work to do (Loaded, Show, Dismiss) fall to the else branch and answer null.
     */
    override suspend fun process(state: State, intent: Intent): Intent? = when (intent) {
        is Intent.LoadPendingTransfers ->
            Intent.PendingTransfersLoaded(getPendingTransfersUseCase(intent.forceUpdate))

        is Intent.AcceptPendingTransfer -> {
            // Success becomes Data(Unit); a NetworkError keeps its message and status in the
            // Error; any other result becomes a bare Error().
            val result = when (val accepted = acceptPendingTransferUseCase(intent.details)) {
                is BaseResult.Success -> ContentState.Data(Unit)
                is BaseResult.NetworkError -> ContentState.Error(accepted.message, accepted.status)
                else -> ContentState.Error()
            }
            // The Data or Error value is what reduce stores, and what EventsFragment watches to
            // refresh its lists.
            Intent.PendingTransferAccepted(result)
        }

        // An accepted transfer changes what is pending, so the list is read again.
        is Intent.PendingTransferAccepted ->
            if (intent.result is ContentState.Data) Intent.LoadPendingTransfers(forceUpdate = true) else null

        else -> null
    }
}
