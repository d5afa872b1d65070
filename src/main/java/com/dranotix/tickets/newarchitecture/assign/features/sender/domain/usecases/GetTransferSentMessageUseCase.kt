package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import org.koin.core.annotation.Factory

/**
 * The toast shown once tickets are sent: for a new assign, to whom (name) and how (mail or
 * phone) they went; for an edit, that the tickets were updated.
 */
@Factory
class GetTransferSentMessageUseCase(
    private val repository: AssignSenderRepository
) {

    suspend operator fun invoke(
        isEditingAssignedTickets: Boolean = false,
        contact: Contact? = null
    ): TransferSentMessage {
        if (isEditingAssignedTickets) return TransferSentMessage.UpdatedAssign
        // The given contact, else the one of the last assignee.
        val recipient = contact ?: repository.getAssignees()?.lastOrNull()?.contact
        val contactName = recipient?.let { "${it.firstName} ${it.lastName}" }.orEmpty()
        return TransferSentMessage.NewAssign(recipient?.type, contactName)
    }

    sealed class TransferSentMessage {
        data class NewAssign(
            val contactType: Contact.Type?,
            val contactName: String,
        ) : TransferSentMessage()

        data object UpdatedAssign : TransferSentMessage()
    }
}
