package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.util.Either

/**
 * In each result, the Either error side holds a message string. Both calls suspend, so they must
 * run inside a coroutine.
 */
internal interface ArchticsTicketsRepository {
    /**
     * Fetch ticket list from API.
     *
     * @param eventInfo Event information
     * @param globalId Global user id
     * @param isNfcSupported Boolean value for tickets with NFC
     * @param deviceKeyId Device key id
     * @param deviceKeySignature Device key signature
     * @param token Play Integrity token
     * @param archticsMember Archtics member info
     * @return [Either] an error message or the TmxEventTicketsResponseBody
     */
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String,
        archticsMember: UserInfoManager.MemberInfo?
    ): Either<String, TmxEventTicketsResponseBody>

    /**
     * Process tickets and load them into TicketsResult
     *
     * @param ticketsResponseBody TmxEventTicketsResponseBody
     * @param postings List of postings
     * @param eventInfo EventInfo
     * @param memberId Member id
     * @param eventDateTimeDescription Event date time description
     * @param combinedJwt Combined JWT
     * @return [Either] an error message or the TicketsResult
     */
    suspend fun processAndLoadTickets(
        ticketsResponseBody: TmxEventTicketsResponseBody,
        postings: List<TmxPostingDetailsResponseBody.TmxPostingItem>,
        eventInfo: TmxEventListModel.EventInfo,
        memberId: String,
        eventDateTimeDescription: String,
        combinedJwt: String
    ): Either<String, TicketsResult>
}
