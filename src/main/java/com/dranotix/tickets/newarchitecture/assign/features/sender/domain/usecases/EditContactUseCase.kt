/*
 * Edits a contact through the repository, then updates the recipient of the dependant tickets. It
 * turns the returned status string into an EditContactResult and passes every error result back
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import org.koin.core.annotation.Factory

@Factory
class EditContactUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(
        isGroupAdmin: Boolean,
        contact: Contact,
        dependantTickets: List<Ticket>,
        sendOne: Boolean
    ): BaseResult<EditContactResult, AssignSenderError> {
        // Called and awaited first, so the contact edit finishes before editRecipient is sent.
        repository.editContact(contact)
        val result = repository.editRecipient(
            isGroupAdmin,
            dependantTickets,
            sendOne
        )
        return when (result) {
            is BaseResult.Success -> {
                // Each known status maps to one enum value, so
                // "REASSIGN_TO_ORIGINAL_RECIPIENT_SUCCESS" yields SUCCESS_REASSIGN_ORIGINAL. Any
                // other status string, including an unknown one, becomes FAILED_REASSIGN.
                val editContactResult = when (result.value.status) {
                    "REASSIGN_SUCCESS" -> EditContactResult.SUCCESS_REASSIGN
                    "REASSIGN_TO_ORIGINAL_RECIPIENT_FAILED" -> EditContactResult.FAILED_REASSIGN_ORIGINAL
                    "REASSIGN_TO_ORIGINAL_RECIPIENT_SUCCESS" -> EditContactResult.SUCCESS_REASSIGN_ORIGINAL
                    else -> EditContactResult.FAILED_REASSIGN
                }
                BaseResult.Success(editContactResult)
            }
            is BaseResult.SpecificError -> result
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
        }
    }

    enum class EditContactResult {
        FAILED_REASSIGN,
        SUCCESS_REASSIGN,
        SUCCESS_REASSIGN_ORIGINAL,
        FAILED_REASSIGN_ORIGINAL
    }
}
