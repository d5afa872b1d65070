/*
 * Drives cancelling a ticket's resale posting through a Koin-provided view model whose reducer and
 * processor both react to the same intents. Accepting a cancel moves the state to Loading and
 * clears the completed flag. The processor then sends analytics in the background, calls the use
 * case with the ticket's posting id, and returns a CancelResaleCompleted intent carrying the
 * result. The reducer maps success to Data with the completed flag set, and every error kind to
 * Error, which leaves the flag false from the accept step.
 */
package com.dranotix.tickets.newarchitecture.resale.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.newarchitecture.resale.domain.CancelResaleError
import com.dranotix.tickets.newarchitecture.resale.domain.CancelResaleUseCase
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
internal class CancelResaleViewModel(
    private val cancelResaleUseCase: CancelResaleUseCase
) : BaseViewModel<CancelResaleViewModel.Intent, CancelResaleViewModel.State>(
    State()
) {

    //region State

    data class State(
        val cancelResaleState: ContentState<Unit>? = null,
        val isCancelResaleCompleted: Boolean = false
    ) : BaseState {
        /** True while the cancel request runs. */
        val isCancelling: Boolean get() = cancelResaleState is ContentState.Loading

        /** True once the posting was cancelled. */
        val isCancelResale: Boolean get() = isCancelResaleCompleted
    }

    //endregion

    //region Intents

    sealed class Intent : BaseIntent {
        // User intents
        data class AcceptCancelResale(val ticket: TmxEventTicketsResponseBody.EventTicket) : Intent()
        /**
         * Handled only by the reducer, which brings the screen back to its defaults so another
         * cancel can start from a clean state.
         */
        data object Reset : Intent()

        // Internal intents
        data class CancelResaleCompleted(val result: BaseResult<Unit, CancelResaleError>) : Intent()
    }

    //endregion

    //region Reducer

    override fun reduce(state: State, intent: Intent): State = when (intent) {
        is Intent.AcceptCancelResale -> state.copy(
            cancelResaleState = ContentState.Loading,
            isCancelResaleCompleted = false
        )
        is Intent.CancelResaleCompleted -> when (val result = intent.result) {
            is BaseResult.Success -> state.copy(
                cancelResaleState = ContentState.Data(Unit),
                isCancelResaleCompleted = true
            )
            is BaseResult.GenericError,
            is BaseResult.NetworkError,
            is BaseResult.SpecificError -> state.copy(
                cancelResaleState = ContentState.Error()
            )
        }
        // A fresh State clears both the Loading/Data/Error value and the completed flag in one
        // step, rather than copying fields one by one.
        Intent.Reset -> State()
    }

    //endregion

    //region Process

    override suspend fun process(state: State, intent: Intent): Intent? {
        // Only AcceptCancelResale has side effects; the null branch means no follow-up intent is
        // produced.
        return when (intent) {
            is Intent.AcceptCancelResale -> {
                // Returns at once because the work is launched in viewModelScope, so analytics
                // does not delay the cancel call and is sent whether or not the cancel later
                // succeeds.
                sendResaleCancelAnalyticsEvent(intent.ticket)
                val result = cancelResaleUseCase(intent.ticket.mPosting?.postingId ?: "")
                // Wraps the use case result unchanged, so the reducer alone decides how success
                // and each error kind appear in state.
                Intent.CancelResaleCompleted(result)
            }
            // No side effects for CancelResaleCompleted or Reset.
            else -> null
        }
    }

    //endregion

    /**
     * Sends the analytic event for sent resale cancelling.
     */
    private fun sendResaleCancelAnalyticsEvent(ticket: TmxEventTicketsResponseBody.EventTicket) {
        // Runs detached from process, so a failure or delay here has no effect on the returned
        // intent.
        viewModelScope.launch {
            val data = Bundle().apply {
                // Bundle.putString accepts null, so missing posting data is stored as null values
                // instead of being skipped.
                putString(UserAnalyticsActions.ActionData.CANCEL_RESALE_POSTING_ID.actionDataName,
                    ticket.mPosting?.postingId)
                putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, ticket.mEventId)
                putString(
                    UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName,
                    ticket.mEventName
                )
                putString(
                    UserAnalyticsActions.ActionData.EVENT_IMAGE_URL.actionDataName,
                    ticket.mEventImageLink
                )
                putString(
                    UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName,
                    ticket.mEventDescription
                )
                putString(
                    UserAnalyticsActions.ActionData.EVENT_ARTIST_ID.actionDataName,
                    ticket.mArtistId
                )
                putString(
                    UserAnalyticsActions.ActionData.EVENT_ARTIST_NAME.actionDataName,
                    ticket.mArtistName
                )
            }

            // Sends the generic user event with the resale-cancelled action name and the Bundle
            // built above.
            UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_RESALECANCELLED.actionName, data)
            )

            // Unlike the Bundle, the proxy tracker is called only when both the posting and its id
            // are non-null.
            ticket.mPosting?.let { posting ->
                posting.postingId?.let { postingId ->
                    TmxProxyAnalyticsApi.getInstance().trackPostingCancelled(
                        ticket.mResaleListedCount, postingId
                    )
                }
            }
        }
    }
}
