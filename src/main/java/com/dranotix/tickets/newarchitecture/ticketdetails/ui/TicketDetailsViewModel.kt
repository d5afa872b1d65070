/*
 * Holds the ticket details screen state and changes it only through intents, so every update
 * passes through reduce, which maps each intent to a new State. process does the async work: for
 * LoadTicketDetails it runs the use case and returns a TicketDetailsLoaded intent carrying the
 * result, which reduce then turns into content, an error or an expired session. SetEventInfo must
 * come before LoadTicketDetails, because loading needs the stored event info and mapping reads the
 * stored alternate-message flag. Connectivity changes arrive on their own from the flow collected
 * in init.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.core.session.SessionState
import com.dranotix.tickets.newarchitecture.core.session.sessionStateForStatus
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.LoadTicketDetailsUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketUIMapper
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.annotation.KoinViewModel

/**
 * ViewModel for the Ticket Details Screen.
 *
 * This ViewModel manages the state and business logic for displaying ticket details including:
 * - List of ticket UI items
 * - Event information necessary for ticket display
 * - Ticket position and count information
 * - Session state (active/expired) for handling authorization
 * - Device connectivity
 */
@KoinViewModel
internal class TicketDetailsViewModel(
    private val loadEventTicketsUseCase: LoadTicketDetailsUseCase,
    private val mapper: TicketUIMapper,
    networkConnectivityManager: ReactiveNetworkConnectivityManager
) : BaseViewModel<TicketDetailsViewModel.Intent, TicketDetailsViewModel.State>(State()) {

    /**
     * Each value emitted by networkState becomes a DeviceConnected intent; collection runs in
     * viewModelScope, so it stops when the ViewModel is cleared.
     */
    init {
        networkConnectivityManager.networkState
            .onEach {
                invoke(Intent.DeviceConnected(it))
            }
            .launchIn(viewModelScope)
    }

    sealed class Intent : BaseIntent {
        /**
         * Only takes effect once eventInfo has been stored by SetEventInfo; otherwise process
         * produces no load.
         */
        data class LoadTicketDetails(
            val isNfcSupported: Boolean,
            val filterForSuperbowlOnly: Boolean,
            val storedTicketsFileName: String
        ) : Intent()
        /**
         * A null eventInfo is accepted and stored, after which LoadTicketDetails does nothing
         * until a non-null one is set.
         */
        data class SetEventInfo(
            val eventInfo: TmxEventListModel.EventInfo?,
            val ticketPosition: Int,
            val shouldShowAlternateDependentMessage: Boolean
        ) : Intent()
        data class OnWayfindingClick(val ticketId: String) : Intent()
        data object DismissWayfindingScreen : Intent()
        data object ShowBarcode : Intent()

        /**
         * Internal Intent to transform the result of [Intent.LoadTicketDetails] into [State]
         * @property ticketDetails the result of [LoadTicketDetailsUseCase]
         */
        data class TicketDetailsLoaded(
            val ticketDetails: BaseResult<TicketDetails, Exception>
        ) : Intent()
        /**
         * Sent by the connectivity collection in init, carrying the latest network state.
         */
        data class DeviceConnected(val isDeviceConnected: Boolean) : Intent()
    }

    /**
     * ticketDetails is null until the first load; isDeviceConnected starts true until the first
     * connectivity value; sessionState starts Active and only changes to Expired from a
     * NetworkError result.
     */
    data class State(
        val eventInfo: TmxEventListModel.EventInfo? = null,
        val ticketDetails: ContentState<TicketUI>? = null,
        val ticketCount: Int = 0,
        val voucherCount: Int = 0,
        val ticketPosition: Int = 0,
        val selectedTicketForWayfinding: TicketUIItem? = null,
        val shouldShowAlternateDependentMessage: Boolean = false,
        val isDeviceConnected: Boolean = true,
        val sessionState: SessionState = SessionState.Active
    ) : BaseState

    /**
     * Only LoadTicketDetails leads to follow-up work; every other intent returns null here and is
     * handled by reduce alone.
     */
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.LoadTicketDetails -> {
                // Without event info there is nothing to load, so null is returned and no
                // TicketDetailsLoaded intent follows.
                val eventInfo = state.eventInfo ?: return null
                val result = loadEventTicketsUseCase(
                    eventInfo = eventInfo,
                    isNfcSupported = intent.isNfcSupported,
                    storedTicketsFileName = intent.storedTicketsFileName,
                    filterForSuperbowlOnly = intent.filterForSuperbowlOnly
                )
                Intent.TicketDetailsLoaded(ticketDetails = result)
            }
            else -> null
        }
    }

    /**
     * Pure state transition for every intent, with no side effects apart from reading the SDK
     * branding flag while mapping a successful result.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun reduce(state: State, intent: Intent) = when (intent) {
        is Intent.LoadTicketDetails -> state.copy(ticketDetails = ContentState.Loading)
        is Intent.TicketDetailsLoaded -> {
            val ticketDetails = intent.ticketDetails
            when (ticketDetails) {
                is BaseResult.Success -> {
                    // The branded-ticket flag is read from TicketsSDKSingleton when the result is
                    // reduced, and the alternate-message flag comes from the current state, so
                    // both affect the mapped TicketUI.
                    state.copy(
                        ticketDetails = ContentState.Data(
                            mapper(
                                ticketDetails.value,
                                TicketsSDKSingleton.useTMBrandedTicket(),
                                state.shouldShowAlternateDependentMessage
                            )
                        )
                    )
                }
                is BaseResult.GenericError,
                is BaseResult.SpecificError -> {
                    state.copy(ticketDetails = ContentState.Error())
                }
                is BaseResult.NetworkError -> {
                    // The network status decides the outcome: an Expired session only updates
                    // sessionState and leaves ticketDetails as it was, while any other session
                    // state shows a generic error.
                    sessionStateForStatus(ticketDetails.status).let { sessionState ->
                        if (sessionState is SessionState.Expired) {
                            state.copy(sessionState = sessionState)
                        } else {
                            state.copy(ticketDetails = ContentState.Error())
                        }
                    }
                }
            }
        }
        is Intent.SetEventInfo -> {
            state.copy(
                eventInfo = intent.eventInfo,
                ticketPosition = intent.ticketPosition,
                shouldShowAlternateDependentMessage = intent.shouldShowAlternateDependentMessage
            )
        }
        is Intent.OnWayfindingClick -> {
            val ticketId = intent.ticketId
            // If no TicketUI is available, for example before the load finishes, the list is null
            // and the state is returned unchanged.
            val ticketList = state.ticketDetails?.getOrNull()?.ticketUIItems
            // The first item with a matching id is used, so with duplicate ids the earlier item
            // wins; an unknown id leaves the state unchanged.
            val ticket = ticketList?.firstOrNull { it.id == ticketId }
            ticket?.let {
                state.copy(
                    selectedTicketForWayfinding = it
                )
            } ?: state
        }
        is Intent.DismissWayfindingScreen -> {
            // Clears the selection; this also works when nothing was selected.
            state.copy(
                selectedTicketForWayfinding = null
            )
        }
        is Intent.ShowBarcode -> {
            showBarcodeOnAllTickets(state)
        }
        is Intent.DeviceConnected -> state.copy(isDeviceConnected = intent.isDeviceConnected)
    }

    /**
     * Changes every ticket's barcode visibility to VisibleOrMessage and keeps all other TicketUI
     * fields through copy. It only acts on loaded data; in any other content state the state is
     * returned as is.
     */
    private fun showBarcodeOnAllTickets(state: State): State {
        return state.ticketDetails?.getOrNull()?.let {
            val updatedTickets = it.ticketUIItems.map { ticket ->
                val updatedBarcodeConfig = ticket.barcodeConfig.copy(
                    visibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage
                )
                ticket.copy(barcodeConfig = updatedBarcodeConfig)
            }
            val updatedTicketUiData = it.copy(ticketUIItems = updatedTickets)
            // The result is wrapped in a new Data value, so the loaded content is replaced as a
            // whole and not modified in place.
            state.copy(ticketDetails = ContentState.Data(updatedTicketUiData))
        } ?: state
    }
}
