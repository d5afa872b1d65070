/*
 * Fetches one event's tickets from a remote source, merges them with resale posting items, stores
 * the result locally and returns what is read back from storage. fetchTickets first asks whether
 * device binding is required for the event. If it is not, tickets are fetched without device keys.
 * If it is, the stored binding's key id, signature and token are sent, and when the server still
 * reports that binding is required, the device is bound and the tickets are fetched again. Every
 * path ends in processTicketsResponse, which merges, maps, persists, reloads and counts.
 * getTickets removes posting-related tickets when there is no member and adds a voided-order
 * ticket at the front.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.event_tickets.device.models.DeviceBindingRequirement
import com.dranotix.tickets.event_tickets.device.models.DeviceBindingState
import com.dranotix.tickets.event_tickets.device.usecases.BindDeviceToEventUseCase
import com.dranotix.tickets.event_tickets.device.usecases.CheckDeviceBindingRequirementUseCase
import com.dranotix.tickets.event_tickets.device.usecases.GetDeviceBindingUseCase
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.eventdetails.toDomain
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * archticsMember may be null. Then getTickets drops POSTED, PENDING_POSTED, PENDING_CANCELLED and
 * SOLD tickets, and tickets are stored and loaded under an empty member id.
 */
internal class ArchticsTicketsFetcher(
    private val context: Context,
    private val archticsTicketsRemoteDataSource: ArchticsTicketsRemoteDataSource,
    private val ticketsLocalDataSource: TicketsLocalDataSource,
    private val secureEntryClock: SecureEntryClock,
    private val archticsMember: UserInfoManager.MemberInfo?,
    private val userInfoManager: UserInfoManager,
    private val getDeviceBindingUseCase: GetDeviceBindingUseCase,
    private val bindDeviceToEventUseCase: BindDeviceToEventUseCase,
    private val checkDeviceBindingRequirementUseCase: CheckDeviceBindingRequirementUseCase,
    private val fetchPostingTicketsUseCase: FetchPostingTicketsUseCase
) : TicketsFetcher {
    /**
     * Runs on Dispatchers.IO. It returns Either.Error with an empty message when the reload from
     * storage yields nothing. TooManyBindings is the only case that sets
     * didDeviceBindingFailDueToTooManyBindings to true.
     */
    @Suppress("CyclomaticComplexMethod")
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
    ): Either<String, TicketsFetcher.Response> = withContext(Dispatchers.IO) {
        // A null mEventId becomes an empty string; it is only passed to the posting fetch here.
        val eventId = eventInfo.mEventId.orEmpty()

        // The requirement is decided from deviceBindingId alone, before any ticket request is
        // made.
        when (val requirement = checkDeviceBindingRequirementUseCase(eventInfo.deviceBindingId)) {
            is DeviceBindingRequirement.NotRequired -> {
                fetchAndProcessWithoutBinding(eventInfo, isNfcSupported, eventId)
            }

            is DeviceBindingRequirement.Required -> {
                // A null deviceBindingId is looked up as an empty string.
                val deviceBindingState = getDeviceBindingUseCase(
                    AuthSource.ARCHTICS,
                    eventInfo.deviceBindingId.orEmpty()
                )
                // When no bound state is obtained, all three values below are null and the first
                // request carries no device keys.
                val boundState = deviceBindingState.getOrNull()
                val deviceKeyId = boundState?.deviceKeyId
                val deviceKeySignature = boundState?.deviceKeySignature
                val token = boundState?.token
                // A failed request yields null here, and its error message is discarded.
                val ticketsResponseBody = getTicketsResponseData(
                    eventInfo,
                    isNfcSupported,
                    deviceKeyId,
                    deviceKeySignature,
                    token
                )

                // Postings are fetched once, before any binding attempt, and this result is reused
                // by every branch below.
                val postingDetailsEither = fetchPostingTicketsUseCase(
                    eventInfo,
                    eventId,
                    archticsMember
                )

                // Binding is attempted only when the server answered and its body reports that a
                // device key binding is required. A failed first fetch goes straight to processing
                // with a null body.
                if (ticketsResponseBody == null || !ticketsResponseBody.isDeviceKeyBindingRequired()) {
                    processTicketsResponse(postingDetailsEither, ticketsResponseBody, eventInfo)
                } else {
                    // The binding id comes from the Required requirement, not from eventInfo.
                    val bindResult = bindDeviceToEventUseCase.invoke(
                        AuthSource.ARCHTICS, requirement.deviceBindingId
                    )
                    // On Success, tickets are fetched again with the new binding's keys.
                    // TooManyBindings reuses the first response and sets the flag to true. Other
                    // binding errors and non-Success results reuse the first response with the
                    // flag false.
                    when (bindResult) {
                        is BaseResult.Success -> {
                            val bindingState = bindResult.value
                            // This holds the refetched tickets result, despite its name; the
                            // postings passed on below are still postingDetailsEither.
                            val postaingDetailsEither = getTickets(
                                userInfoManager.getGlobalUserId(),
                                eventInfo,
                                isNfcSupported,
                                bindingState.deviceKeyId,
                                bindingState.deviceKeySignature,
                                bindingState.token
                            )
                            // Only a Data result is used. A failed refetch gives a null body, so
                            // the merge then contains posting tickets alone.
                            val data = (postaingDetailsEither as? Either.Data)?.d
                            processTicketsResponse(postingDetailsEither, data, eventInfo)
                        }

                        is BaseResult.SpecificError -> {
                            // Extract the error response
                            when (bindResult.error) {
                                is DeviceBindingState.Error.BindingErrorFailed.TooManyBindings -> processTicketsResponse(
                                    postingDetailsEither,
                                    ticketsResponseBody,
                                    eventInfo,
                                    true
                                )
                                is DeviceBindingState.Error.BindingErrorFailed.NetworkError,
                                is DeviceBindingState.Error.BindingErrorFailed.Other,
                                is DeviceBindingState.Error.NoExistingBindingError,
                                is DeviceBindingState.Error.AuthenticationUnavailable -> processTicketsResponse(
                                    postingDetailsEither,
                                    ticketsResponseBody,
                                    eventInfo
                                )
                            }
                        }

                        else -> processTicketsResponse(postingDetailsEither, ticketsResponseBody, eventInfo)
                    }

                }

            }
        }
    }

    /**
     * Returns the response body only when getTickets yields Data, otherwise null. The key
     * parameters default to null for the unbound request.
     */
    private suspend fun getTicketsResponseData(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        deviceKeyId: String? = null,
        deviceKeySignature: String? = null,
        token: String? = null
    ): TmxEventTicketsResponseBody? = getTickets(
        userInfoManager.getGlobalUserId(),
        eventInfo,
        isNfcSupported,
        deviceKeyId,
        deviceKeySignature,
        token
    ).takeIf { it.isData }?.let { (it as Either.Data<TmxEventTicketsResponseBody>).d }

    /**
     * Used when no binding is required, so the ticket request carries no device keys.
     */
    private suspend fun fetchAndProcessWithoutBinding(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        eventId: String
    ): Either<String, TicketsFetcher.Response> {
        val ticketsResponseBody = getTicketsResponseData(
            eventInfo,
            isNfcSupported
        )
        val postingDetailsEither = fetchPostingTicketsUseCase(
            eventInfo,
            eventId,
            archticsMember
        )
        return processTicketsResponse(postingDetailsEither, ticketsResponseBody, eventInfo)
    }

    /**
     * The postings result and the body can each be missing independently. A missing one
     * contributes no tickets to the merge.
     */
    private suspend fun processTicketsResponse(
        postingsResponse: Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>,
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventInfo: TmxEventListModel.EventInfo,
        didDeviceBindingFailDueToTooManyBindings: Boolean = false
    ): Either<String, TicketsFetcher.Response> {
        // New mapper instances are created on each call; none are kept between calls.
        val eventTicketMapper = EventTicketMapper()
        val ticketPostingMapper = TicketPostingMapper()
        val availablePostingTransferMapper = AvailablePostingTransferMapper()

        // A posting error is treated like an empty posting list.
        val postingDetailList = postingsResponse.takeIf { it.isData }
            ?.let { (it as Either.Data<List<TmxPostingDetailsResponseBody.TmxPostingItem>>).d }
        val responseTickets = ticketsResponseBody?.tickets ?: emptyList()
        // Posting items are mapped into the same ticket type as the response tickets so the two
        // can be merged.
        val postingTickets = postingDetailList?.let { ticketPostingMapper.map(it) } ?: emptyList()

        // Posting tickets whose id is not yet in the list are added to the front
        val mergedTickets = responseTickets.toMutableList()
        // Ids are compared ignoring case. Each new posting ticket is inserted at index 0, so the
        // postings end up in reverse order. Example: response [X] with postings A, B gives [B, A,
        // X]. A second posting with A's id is skipped.
        for (postingTicket in postingTickets) {
            if (mergedTickets.none { it.mTicketId.equals(postingTicket.mTicketId, ignoreCase = true) }) {
                mergedTickets.add(0, postingTicket)
            }
        }

        // map's return value is not used; only this list is persisted afterwards.
        val resEventTicketList = mergedTickets.toMutableList()
        eventTicketMapper.map(
            resEventTicketList,
            eventInfo,
            TmxFakeTicketHelper(context, eventInfo).prepareEventDateTimeDescription(),
            ticketsResponseBody?.globalPassData?.platform?.combinedJwt
        )

        // The same member id is used for persisting and reloading, so both address the same stored
        // entry.
        val memberId = archticsMember?.localId ?: ""
        // The type key "ticketInfoList" must match the one used in loadLocalTicketsAsync.
        persistTickets(resEventTicketList, eventInfo, memberId, "ticketInfoList")
        // A server answer that yields no merged tickets ends here as an error, without reading
        // stored tickets.
        if (ticketsResponseBody != null && resEventTicketList.isEmpty()) return Either.Error("")

        // The result is built from what is read back from local storage, not from the merged list.
        // An empty merged list is never persisted; if the server answered with no tickets, the
        // stored copy is not read, otherwise the reload returns whatever was stored before. A null
        // or empty reload gives Either.Error with an empty message.
        return loadLocalTicketsAsync(eventInfo, memberId)
            ?.takeIf { it.isNotEmpty() }
            ?.let { filteredTickets ->
                val availablePostingTransferTickets =
                    availablePostingTransferMapper.getAvailablePostingTransferTickets(filteredTickets)

                // Collect Basic stats
                val counters = computeCounters(filteredTickets)
                // Collect ticket card counts
                eventInfo.applyCounters(counters)

                // Both subsets come from the reloaded tickets, not from the merged list.
                val availablePostingTickets = availablePostingTransferTickets.postingTickets
                val arrayListAvailableTransferTickets =
                    availablePostingTransferTickets.transferTickets

                // When the body or its eventDetails is missing, an empty EventDetails is returned
                // instead.
                Either.Data(
                    TicketsFetcher.Response(
                        eventInfo,
                        filteredTickets,
                        availablePostingTickets,
                        arrayListAvailableTransferTickets,
                        didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings,
                        eventDetails = ticketsResponseBody?.eventDetails?.toDomain() ?: EventDetails()
                    )
                )
            } ?: Either.Error("")
    }

    /**
     * Fetches the ticket list from the remote data source
     *
     * @param globalId       globalId
     * @param eventInfo     EventInfo
     * @param isNfcSupported true if NFC is supported, false otherwise
     */
    private suspend fun getTickets(
        globalId: String?,
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String?): Either<String, TmxEventTicketsResponseBody> {
        // A null mEventId is sent as an empty string, as is a null globalId.
        val eventId = eventInfo.mEventId.orEmpty()

        // A remote error is passed on as Either.Error with the same message. Only successful data
        // is filtered and extended below.
        return archticsTicketsRemoteDataSource.fetchTickets(
            globalId.orEmpty(), eventId, isNfcSupported, deviceKeyId, deviceKeySignature, token
        ).wrap({ error ->
            Either.Error(error)
        }, { data ->
            val voidTicketMapper = VoidTicketMapper()
            // The clock is synced before data is returned whenever any rotating entry ticket is
            // present.
            if (data.hasRotatingEntryTicket()) {
                secureEntryClock.syncTime() // Force a time sync
            }

            //remove POSTED, PENDING_POSTED, PENDING_CANCELLED and SOLD tickets from list when there is no Archtics member
            data.tickets = data.tickets?.toMutableList()?.apply {
                // The list is walked from the end so that removeAt(i) does not shift the indices
                // still to be visited.
                for (i in (0 until size).reversed()) {
                    val ticket = this[i]
                    val postingStatus = ticket.postingStatus
                    // The member check is made for each ticket. With a member present, no ticket
                    // is removed.
                    if (archticsMember == null) {
                        if (postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED ||
                            postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED ||
                            postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_CANCELLED ||
                            postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD
                        ) {
                            removeAt(i)
                        }
                    }
                    // This runs for every ticket, including ones just removed, since ticket still
                    // refers to the removed element.
                    if (ticket.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
                        ticket.mTransferSentCount = 1
                    }
                }

            }

            //Adding voided ticket to ticketlist
            val voidedOrders = data.voidedOrders.takeIf { !it.isNullOrEmpty() }
            // All voided orders are mapped into one ticket, and that ticket is placed first.
            if (voidedOrders != null) {
                val voidTicket = voidTicketMapper.map(voidedOrders, eventInfo)
                // A non-null tickets list here is the mutable copy made above. A null list is
                // replaced by a new list holding only the voided ticket.
                if (data.tickets != null) {
                    data.tickets?.apply {
                        add(0, voidTicket)
                    }
                } else {
                    data.tickets = mutableListOf(voidTicket)
                }
            }
            Either.Data(data)
        })
    }

    /**
     * Convenience method to persist tickets List to local storage
     *
     * @param ticketList
     * @param eventInfo
     * @param memberId       local member id
     * @param ticketType     ticket type
     */
    private suspend fun persistTickets(
        ticketList: MutableList<TmxEventTicketsResponseBody.EventTicket>?,
        eventInfo: TmxEventListModel.EventInfo,
        memberId: String,
        ticketType: String,
    ) {
        // A null or empty list is not stored, so an earlier stored copy stays in place. The order
        // id is always empty.
        ticketList?.takeIf { it.isNotEmpty() }
            ?.let {
                ticketsLocalDataSource.persistTickets(
                    eventInfo,
                    it,
                    "",
                    memberId,
                    ticketType
                )
            }
    }

    /**
     * Uses the same empty order id and ticket type as persistTickets. A null memberId is looked up
     * as an empty string.
     */
    private suspend fun loadLocalTicketsAsync(
        eventInfo: TmxEventListModel.EventInfo,
        memberId: String?
    ): List<TmxEventTicketsResponseBody.EventTicket>? {
        return ticketsLocalDataSource.loadTickets(
            eventInfo,
            orderId = "",
            memberId = memberId.orEmpty(),
            ticketType = "ticketInfoList"
        )
    }
}
