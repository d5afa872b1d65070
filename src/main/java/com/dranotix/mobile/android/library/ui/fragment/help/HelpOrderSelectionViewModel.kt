/*
 * Fetches events and per-order ticket lists from TicketsSDKSingleton for the help order picker,
 * and reports progress, results and failures to the UI as UiAction values on one shared flow.
 * getEvents maps the fetched events to TMPSDKEvent and emits them for display. getOrderTickets
 * records the chat id, then either reuses cached tickets for the order or fetches, maps and caches
 * them before allowing the chat to open. Both fetches run in viewModelScope, so they stop when the
 * ViewModel is cleared.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.amelia.data.TMPSDKEvent
import com.dranotix.mobile.android.library.ui.adapter.HelpOrderSelectionAdapter
import com.dranotix.mobile.android.library.ui.fragment.help.mapper.PSDKEventMapper
import com.dranotix.mobile.android.library.ui.fragment.help.mapper.PSDKEventTicketMapper
import com.dranotix.mobile.android.library.ui.fragment.help.mapper.TmEventMapper
import com.dranotix.tickets.event_tickets.PSDKEventTicket
import com.dranotix.tickets.eventlist.PSDKEvent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class HelpOrderSelectionViewModel: ViewModel() {

    /**
     * Keyed by the adapter's orderId, not by the host order id used for the request. An entry is
     * written only on success, and an empty list counts as a cache miss on the next call.
     */
    val orderTickets: MutableMap<String, List<PSDKEventTicket>> = mutableMapOf()
    /**
     * Reading this before the first getOrderTickets call throws
     * UninitializedPropertyAccessException. It is set even when the ticket fetch later fails.
     */
    lateinit var currentChatId: String
        private set
    val savedEventList = mutableListOf<TMPSDKEvent>()

    /**
     * With DROP_OLDEST, tryEmit never fails or suspends. A late collector sees only the newest
     * action (replay 1); a collector that is still dispatching gets the actions emitted back to
     * back (at most four, e.g. hide progress, chat state, error) from the extra buffer.
     */
    private val _uiActionFlow = MutableSharedFlow<UiAction>(
        replay = 1,
        extraBufferCapacity = 3,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val uiActionFlow: SharedFlow<UiAction> = _uiActionFlow.asSharedFlow()

    interface UiAction {
        // getEvents failures pass true. A ticket fetch failure uses the default of false.
        data class ShowUnableConnectError(val triggerBackPress: Boolean = false) : UiAction
        data class ShowProgressBar(val isVisible: Boolean): UiAction
        data class DisplayEvents(val events: List<TMPSDKEvent>): UiAction
        data class CanOpenChat(val canOpenChat: Boolean): UiAction
    }

    fun showProgressBar(isVisible: Boolean) {
        _uiActionFlow.tryEmit(UiAction.ShowProgressBar(isVisible))
    }

    fun enableChatOpening(canOpenChat: Boolean) {
        _uiActionFlow.tryEmit(UiAction.CanOpenChat(canOpenChat))
    }

    fun getEvents() {
        showProgressBar(true)
        val mapper = PSDKEventMapper()
        viewModelScope.launch {
            try {
                // A failed Result goes to the else branch. Exceptions thrown by the call or by
                // mapping reach the catch below; both paths end the same way.
                TicketsSDKSingleton.getEvents(SharedToolkit.getApplicationContext()).let { eventsResult ->
                    if(eventsResult.isSuccess) {
                        Timber.d("Events fetched Successfully")

                        // A null success value becomes an empty list, so DisplayEvents is still
                        // emitted, with no events.
                        val events = eventsResult
                            .getOrNull()
                            .orEmpty()

                        // The progress bar is hidden before the result is emitted, so collectors
                        // receive the two actions in that order.
                        showProgressBar(false)
                        _uiActionFlow.tryEmit(UiAction.DisplayEvents(
                            events = events.map { event ->
                                mapper.toTMPSDKEvent(event)
                            }
                        ))
                    } else {
                        Timber.e("Error while fetching PSDK events")
                        Timber.e(eventsResult.exceptionOrNull())
                        showProgressBar(false)
                        _uiActionFlow.tryEmit(UiAction.ShowUnableConnectError(true))
                    }
                }
            } catch (e: Exception) {
                showProgressBar(false)
                _uiActionFlow.tryEmit(UiAction.ShowUnableConnectError(true))
            }
        }
    }

    fun getOrderTickets(event: PSDKEvent, order: HelpOrderSelectionAdapter.Order) {
        this.currentChatId = order.chatId
        // Cache hit: no progress bar and no request, and the chat is enabled at once.
        if(orderTickets[order.orderId]?.isNotEmpty() == true){
            enableChatOpening(true)
        } else {
            showProgressBar(true)
            // When the event has no host orders or none of them matches, the null result becomes
            // an empty id that is still sent.
            val hostOrderId = getHostOrderID(event, order.orderId).orEmpty()
            val tmEvent = TmEventMapper().fromPSDKEvent(event)
            val ticketMapper = PSDKEventTicketMapper()
            viewModelScope.launch {
                TicketsSDKSingleton.getOrderTickets(SharedToolkit.getApplicationContext(), hostOrderId, tmEvent).let { orderTicketsResult ->
                    if (orderTicketsResult.isSuccess) {
                        Timber.d("Event Tickets fetched Successfully")

                        val tickets = orderTicketsResult
                            .getOrNull()
                            .orEmpty()
                        // The mapped list replaces any earlier entry for this order, including an
                        // empty one.
                        orderTickets[order.orderId] = tickets.map { eventTicket ->
                            ticketMapper.fromEventTicket(eventTicket)
                        }

                        showProgressBar(false)
                        enableChatOpening(true)
                    } else {
                        Timber.e("Error while fetching PSDK event Tickets for orderId ${order.orderId}")
                        Timber.e(orderTicketsResult.exceptionOrNull()?.message)
                        showProgressBar(false)
                        // Chat opening is disabled before the error is emitted, so the picker
                        // cannot open a chat for an order whose tickets did not load.
                        enableChatOpening(false)
                        _uiActionFlow.tryEmit(UiAction.ShowUnableConnectError())
                    }
                }
            }
        }
    }

    // On the UK host the given order id is used as is; elsewhere the host order id is preferred.
    private fun getHostOrderID(event: PSDKEvent, orderId: String): String? {
        // The first host order whose legacy or current id equals the given id wins.
        return event.mHostOrders?.find { it.mLegacyOrderId == orderId || it.mOrderId == orderId }?.let {
            // For example, with a host order whose legacy id is A1 and current id is B2, a request
            // for A1 yields A1 on UK and B2 elsewhere. If the current id is null, it yields A1.
            if (SharedToolkit.getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.UK) orderId else it.mOrderId ?: orderId
        }
    }
}
