/*
 * Hands the previous and new lists of dependant tickets to the repository's editOwnerTickets and
 * returns its result as is, with no checks or mapping of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation gives each injection a new instance.
 */
@Factory
class EditOwnerTicketsUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(
        previousDependantTickets: List<Ticket>,
        newDependantTickets: List<Ticket>
    ): BaseResult<Unit, AssignSenderError> =
        repository.editOwnerTickets(previousDependantTickets, newDependantTickets)
}
