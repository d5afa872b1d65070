/*
 * Drives the event tickets screen. SelectEvent puts an event into state, and FetchTickets then
 * loads that event's tickets through a fetcher built for it. The result is written to the shared
 * events repository and kept in state. Reduce updates state, while process runs the suspending
 * fetch and returns a follow-up intent.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
internal class EventTicketsViewModel(
    private val dataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>,
    private val eventsRepository: EventsRepository,
) : BaseViewModel<EventTicketsViewModel.Intent, EventTicketsViewModel.State>(State()) {

    /**
     * ticketsResponse stays null until the first fetch completes. eventInfo must be set by
     * SelectEvent before FetchTickets does anything.
     */
    data class State(
        val eventInfo: TmxEventListModel.EventInfo? = null,
        val ticketsResponse: Either<String, TicketsFetcher.Response>? = null,
        val shouldUseAlternateDependentMessage: Boolean = false,
        val assignToDependentEnabled: Boolean = true,
    ) : BaseState

    sealed class Intent : BaseIntent {
        data class FetchTickets(val isNfcSupported: Boolean) : Intent()
        data class OnTicketsFetched(val response: Either<String, TicketsFetcher.Response>) : Intent()
        data class SelectEvent(val eventInfo: TmxEventListModel.EventInfo) : Intent()
        data object DeleteTempFiles : Intent()
    }

    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            is Intent.OnTicketsFetched -> {
                // Only an Either.Data with non-null event details yields flags. Any other
                // response, errors included, sets both flags to false, even though
                // assignToDependentEnabled starts as true.
                val eventDetails = (intent.response as? Either.Data)?.d?.eventDetails
                state.copy(
                    ticketsResponse = intent.response,
                    shouldUseAlternateDependentMessage = eventDetails?.useAlternateDependentMessaging ?: false,
                    assignToDependentEnabled = eventDetails?.assignToDependentEnabled ?: false,
                )
            }

            is Intent.SelectEvent -> {
                state.copy(
                    eventInfo = intent.eventInfo
                )
            }

            is Intent.FetchTickets -> {
                // The fetch itself runs in process, so reduce leaves state as it is.
                state
            }

            // The storage file is deleted here inside reduce rather than in process, and state is
            // returned unchanged.
            Intent.DeleteTempFiles -> {
                val fileName = "presence_sdk_tickets_store_for_resell_flow.ser"
                dataStorage.deleteFile(fileName)
                state
            }
        }
    }

    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.FetchTickets -> {
                // Without a selected event, nothing is fetched and no follow-up intent is
                // produced.
                val eventInfo = state.eventInfo ?: return null
                // A new fetcher is built for each fetch from the selected event's info.
                val ticketsFetcher = TicketsFetcher.Factory().create(eventInfo)
                val response = ticketsFetcher.fetchTickets(eventInfo, intent.isNfcSupported)
                
                // Only successful data reaches the repository. An error response still goes on to
                // OnTicketsFetched, so state records it.
                if (response is Either.Data) {
                    val data = response.d
                    if (data != null) {
                        // Missing ticket lists are stored as empty lists, so repository readers
                        // get lists rather than null.
                        eventsRepository.storeEventData(
                            eventInfo = data.eventInfo,
                            transferableTickets = data.transferableTickets ?: emptyList(),
                            allTickets = data.ticketInfoList ?: emptyList()
                        )
                    }
                }

                // Reduce handles this intent by keeping the response and deriving the two flags
                // from it.
                Intent.OnTicketsFetched(response)
            }

            is Intent.OnTicketsFetched -> null
            is Intent.SelectEvent -> null
            Intent.DeleteTempFiles -> null
        }
    }
}
