/*
 * Returns the resale postings for one event. It yields an empty list unless native posting is
 * enabled for the event's marketplace and the member may resell. Only when both hold does it ask
 * the postings repository, passing its error through as an Either error and turning a null success
 * value into an empty list.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.isNativePostingEnabledInCurrentMarketPlace

internal class FetchPostingTicketsUseCase(
    private val ticketPostingsRepository: TicketPostingsRepository,
    private val configManager: ConfigManager,
) {
    suspend operator fun invoke(
        eventInfo: TmxEventListModel.EventInfo,
        eventId: String,
        archticsMember: UserInfoManager.MemberInfo?,
    ): Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>> {
        return if (
            isNativePostingEnabledInCurrentMarketPlace(configManager, eventInfo)
                .not()
        ) {
            Either.Data(emptyList())
        } else {
            // Check the flag in archtics getting the User.memberinfo object
            if ((archticsMember?.canResell) == true) {
                ticketPostingsRepository.fetchPostings(eventId = eventId)
                    .wrap(
                        onError = { Either.Error(it) },
                        onSuccess = { Either.Data(it ?: emptyList()) },
                    )
            } else {
                Either.Data(emptyList())
            }
        }
    }
}
