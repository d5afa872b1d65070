/*
 * Asks the repository for the in-progress assignee's contact and sorts it into one of two results.
 * A null contact, or one whose info, first name or last name is blank, gives MissingInfo carrying
 * that contact, which may be null; otherwise the result is Completed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import org.koin.core.annotation.Factory

@Factory
internal class GetAssigneeInProgressContactUseCase(
  private val repository: AssignSenderRepository
) {
  suspend fun invoke(): AssigneeInProgressContactResult {
    val assignee = repository.getAssigneeInProgressContact()
    // isBlank also counts whitespace-only text as missing, so a lastName of spaces alone still
    // gives MissingInfo.
    return if (
        assignee == null ||
        assignee.info.isBlank() ||
        assignee.firstName.isBlank() ||
        assignee.lastName.isBlank()
    ) {
      AssigneeInProgressContactResult.MissingInfo(assignee)
    } else {
      AssigneeInProgressContactResult.Completed
    }
  }
  sealed class AssigneeInProgressContactResult {
    data object Completed : AssigneeInProgressContactResult()
    data class MissingInfo(val contact: Contact?) : AssigneeInProgressContactResult()
  }
}
