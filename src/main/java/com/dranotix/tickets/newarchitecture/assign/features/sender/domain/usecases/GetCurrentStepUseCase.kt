/*
 * Picks a Stepper value from repository state, checking conditions in a fixed priority order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper.OFF
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper.STEP_1
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper.STEP_2
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper.STEP_3
import org.koin.core.annotation.Factory

@Factory
internal class GetCurrentStepUseCase(private val repository: AssignSenderRepository) {

  suspend fun invoke(reset: Boolean = false): Stepper {
    // The order decides the result: reset wins outright; any non-empty assignee list gives STEP_3
    // even without an owner ticket; a non-null owner ticket gives STEP_2; a null or empty list
    // with no owner ticket falls to STEP_1.
    return when {
      reset -> OFF
      repository.getAssignees()?.isNotEmpty() == true -> STEP_3
      repository.getOwnerTicket() != null -> STEP_2
      else -> STEP_1
    }
  }
}
