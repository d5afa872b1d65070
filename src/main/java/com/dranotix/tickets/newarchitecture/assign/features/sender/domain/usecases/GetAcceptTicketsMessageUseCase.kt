/*
 * Builds the data for the accepted-tickets message. It takes the matching assignee's ticket count,
 * URL and custom SMS text, adds the event name, and returns an UpdatedAssign or NewAssign
 * depending on the editing flag.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import org.koin.core.annotation.Factory

@Factory
class GetAcceptTicketsMessageUseCase(
    private val repository: AssignSenderRepository
) {

    suspend operator fun invoke(
        isEditingAssignedTickets: Boolean = false,
        contact: Contact? = null
    ): AcceptedTicketsMessage {
        val assignees = repository.getAssignees()
        // With no contact given, the last assignee is taken. Otherwise it is the last one whose
        // contact has the same first name, last name and info; no match or a null list leaves
        // assignee null.
        val assignee = assignees?.lastOrNull { contact == null || contact.matches(it.contact) }
        // With no assignee this is 0 + 1 = 1, and three dependant tickets give 4.
        val ticketsCount = (assignee?.dependantTickets?.size ?: 0) + 1 // all dependant tickets count plus the assignee's own ticket
        // A null or blank URL becomes an empty string, so url is never null.
        val url = assignee?.assignOperation?.url
            .takeIf { it.isNullOrBlank().not() }
            .orEmpty()
        val customMessage = assignee?.assignOperation?.customSmsMessage
        val eventName = repository.getEvent().name
        return if (isEditingAssignedTickets)
            AcceptedTicketsMessage.UpdatedAssign(eventName, url, customMessage)
        else
            AcceptedTicketsMessage.NewAssign(eventName, url, ticketsCount, customMessage)
    }

    private fun Contact.matches(other: Contact?): Boolean =
        other != null && firstName == other.firstName && lastName == other.lastName && info == other.info

    sealed class AcceptedTicketsMessage {
        data class NewAssign(
            val eventName: String,
            val url: String,
            val ticketsTransferredCount: Int,
            val customSmsMessage: String? = null
        ) : AcceptedTicketsMessage()

        data class UpdatedAssign(
            val eventName: String,
            val url: String,
            val customSmsMessage: String? = null
        ) : AcceptedTicketsMessage()
    }
}
