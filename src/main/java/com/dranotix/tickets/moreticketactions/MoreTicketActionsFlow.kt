/*
 * Holds the page's state in one process-wide StateFlow, and passes SMS requests through a separate
 * SharedFlow. The JS interface and the screens call dispatch, which folds each event into the
 * state. Screens collect the state and dispatch NoneAction once they have acted on it, so that the
 * next event shows up as a change.
 */
package com.dranotix.tickets.moreticketactions

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The shared state of the "more ticket actions" page: the page's script and the screens dispatch
 * events, the screens collect the state.
 */
object MoreTicketActionsFlow {

    private val _moreTicketActionsState = MutableStateFlow(MoreTicketActionsState())
    val moreTicketActionsState: StateFlow<MoreTicketActionsState> = _moreTicketActionsState.asStateFlow()

    private val _smsDataState = MutableSharedFlow<MoreTicketActionsJSInterface.SmsData>(extraBufferCapacity = 1)

    /** Each SMS that the page asks the app to send. */
    val smsDataState: SharedFlow<MoreTicketActionsJSInterface.SmsData> = _smsDataState.asSharedFlow()

    fun dispatch(event: MoreTicketActionsEvent) {
        // update retries its transform until its compare-and-set succeeds, so dispatches from the
        // web view's thread and the main thread do not overwrite each other. StateFlow skips a
        // value equal to the current one: a second OnClose while the state is already Close emits
        // nothing, which is why NoneAction resets the state in between.
        _moreTicketActionsState.update { state ->
            when (event) {
                MoreTicketActionsEvent.NoneAction -> MoreTicketActionsState()
                MoreTicketActionsEvent.OnMoreTicketActionsPageStarted ->
                    state.copy(webViewState = MoreTicketActionsState.WebViewState.Start)
                MoreTicketActionsEvent.OnStartTransferSell ->
                    state.copy(webViewState = MoreTicketActionsState.WebViewState.StartTransferSell)
                MoreTicketActionsEvent.OnClose ->
                    state.copy(webViewState = MoreTicketActionsState.WebViewState.Close)
                is MoreTicketActionsEvent.OnCloseWithDeeplink ->
                    state.copy(webViewState = MoreTicketActionsState.WebViewState.CloseWithDeeplink(event.deeplink))
                is MoreTicketActionsEvent.OnTransferViaSMS ->
                    state.copy(seatSelectionState = MoreTicketActionsState.SeatSelectionState.TransferViaSMS(event.selectedEventIds))
            }
        }
    }

    fun sendSms(smsData: MoreTicketActionsJSInterface.SmsData) {
        // tryEmit does not suspend, so it can be called straight from the web view's background
        // thread.
        _smsDataState.tryEmit(smsData)
    }
}
