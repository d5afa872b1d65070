/*
 * Builds a CancelledTicketsMessage from the event name and a ticket count, but only when the
 * repository reports the given ticket's assignee ticket as accepted; otherwise it returns null
 * without fetching the event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import org.koin.core.annotation.Factory

@Factory
class GetTicketsCancelledMessageUseCase(private val repository: AssignSenderRepository) {
  data class CancelledTicketsMessage(val eventName: String, val ticketsTransferredCount: Int)

  suspend fun invoke(ticket: Ticket): CancelledTicketsMessage? {
    if (!repository.isAssigneeTicketAccepted(ticket)) return null
    /**
     * The count starts at 1 and adds the last assignee's dependant tickets. With 2 dependants the
     * count is 3; with no assignees or null dependants it stays 1.
     */
    var dependantTicketsForLastAssignee: Int = 1
    val assignees = repository.getAssignees()
    assignees?.lastOrNull()?.dependantTickets?.let { dependantTickets ->
      dependantTicketsForLastAssignee += dependantTickets.size
    }
    val event = repository.getEvent()
    return CancelledTicketsMessage(event.name, dependantTicketsForLastAssignee)
  }
}
