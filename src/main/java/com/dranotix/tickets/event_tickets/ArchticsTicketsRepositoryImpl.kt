/*
 * Fetches an event's tickets from the remote source, filters and annotates them, and builds a
 * TicketsResult from the copy kept in local storage. fetchTickets changes the remote response in
 * place: it drops resale-related tickets when there is no member, marks pending transfers and puts
 * voided orders first. processAndLoadTickets takes a response body of that type plus resale
 * postings and merges them. It then persists the merged list and reloads it. The returned tickets
 * and counters come from the reloaded copy, not from the in-memory list.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.eventdetails.toDomain
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.util.Either

internal class ArchticsTicketsRepositoryImpl(
    private val remoteDataSource: ArchticsTicketsRemoteDataSource,
    private val localDataSource: TicketsLocalDataSource
) : ArchticsTicketsRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String,
        archticsMember: UserInfoManager.MemberInfo?
    ): Either<String, TmxEventTicketsResponseBody> {
        // A null event id is passed on as an empty string instead of failing, and a remote failure
        // is forwarded unchanged as Either.Error.
        return remoteDataSource.fetchTickets(
            globalId,
            eventInfo.mEventId ?: "",
            isNfcSupported,
            deviceKeyId,
            deviceKeySignature,
            token
        ).wrap(
            { Either.Error(it) },
            {
                val mapper = VoidTicketMapper()
                it.tickets?.let { list ->
                    val ticketList = list.toMutableList()
                    // Walking from the end means removeAt on ticketList only shifts entries
                    // already visited, so list and ticketList stay index-aligned for the rest of
                    // the loop; with 3 tickets, removing index 2 leaves indices 0 and 1 untouched.
                    var ticketIndex = list.size - 1
                    while (ticketIndex >= 0) {
                        val ticket = ticketList[ticketIndex]
                        val postingStatus = ticket.postingStatus
                        // Only without an Archtics member are tickets in a posted, pending-posted,
                        // pending-cancelled or sold state removed; with a member every ticket is
                        // kept.
                        if (archticsMember == null &&
                            (postingStatus == EventTicket.PostingStatus.POSTED ||
                                    postingStatus == EventTicket.PostingStatus.PENDING_POSTED ||
                                    postingStatus == EventTicket.PostingStatus.PENDING_CANCELLED ||
                                    postingStatus == EventTicket.PostingStatus.SOLD)
                        ) {
                            ticketList.removeAt(ticketIndex)
                        }
                        val transferStatus = ticket.transferStatus
                        // A pending transfer counts as one transfer sent; this runs whether or not
                        // the ticket was removed just above, and only touches that ticket object.
                        if (transferStatus == EventTicket.TransferStatus.PENDING) {
                            ticket.mTransferSentCount = 1
                        }
                        ticketIndex--
                    }

                    it.tickets = ticketList
                }

                // Non-empty voided orders are collapsed by VoidTicketMapper into a single ticket
                // placed first; if tickets was null, a new one-element list is created so the
                // voided orders still appear.
                it.voidedOrders?.takeIf { orders -> orders.isNotEmpty() }?.let { voidedOrders ->
                    it.tickets?.add(0, mapper.map(voidedOrders, eventInfo))
                        ?: run { it.tickets = mutableListOf(mapper.map(voidedOrders, eventInfo)) }
                }

                Either.Data(it)
            }
        )
    }

    override suspend fun processAndLoadTickets(
        ticketsResponseBody: TmxEventTicketsResponseBody,
        postings: List<TmxPostingDetailsResponseBody.TmxPostingItem>,
        eventInfo: TmxEventListModel.EventInfo,
        memberId: String,
        eventDateTimeDescription: String,
        combinedJwt: String
    ): Either<String, TicketsResult> {
        val ticketMapper = EventTicketMapper()
        val postingMapper = TicketPostingMapper()
        val transferMapper = AvailablePostingTransferMapper()

        // Get the tickets.
        val tickets = ticketsResponseBody?.tickets ?: listOf()
        val postingTickets = postings?.let { postingMapper.map(it) } ?: run { listOf() }

        val mutableTickets: MutableList<EventTicket> = tickets.toMutableList()

        // Add the posting tickets whose id is not already among the tickets.
        for (posting in postingTickets) {
            // Ticket ids are compared ignoring case, so a posting whose id is already present is
            // skipped and the fetched ticket wins; each new posting goes to index 0, so added
            // postings end up before the fetched tickets in reverse posting order.
            if (mutableTickets.firstOrNull { it.mTicketId.equals(posting.mTicketId, true) } == null) {
                mutableTickets.add(0, posting)
            }
        }

        val ticketList = mutableTickets.toMutableList()

        ticketMapper.map(ticketList, eventInfo, eventDateTimeDescription, combinedJwt)

        // Save them in the device.
        if (ticketList.isNotEmpty()) {
            // An empty list is not persisted, so the load below then returns whatever was stored
            // earlier for this event and member.
            localDataSource.persistTickets(eventInfo, ticketList, "", memberId, "ticketInfoList")
        }

        // The result is built from what storage returns, so anything the persist step changed or
        // dropped is reflected here.
        val ticketsInDevice = localDataSource.loadTickets(eventInfo, "", memberId, "ticketInfoList")

        if (!ticketsInDevice.isNullOrEmpty()) {

            // AvailablePostingTransferMapper derives from the stored tickets the subsets offered
            // for posting and for transfer.
            val availableTickets = transferMapper.getAvailablePostingTransferTickets(
                ticketsInDevice
            )

            // Return the final result.
            return Either.Data(
                TicketsResult(
                    ticketsInDevice,
                    availableTickets.postingTickets,
                    availableTickets.transferTickets,
                    computeCounters(ticketsInDevice),
                    ticketsResponseBody?.eventDetails?.toDomain() ?: EventDetails()
                )
            )
        } else {
            // Reached when storage holds no tickets for this event and member, even if the fetch
            // itself succeeded.
            return Either.Error("")
        }
    }
}
