/*
 * Returns the repository's recent contacts cut down to at most the first three, keeping their
 * order; a null list stays null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import org.koin.core.annotation.Factory

@Factory
internal class GetRecentContactsUseCase(private val repository: AssignSenderRepository) {
  private companion object {
    const val RECENT_CONTACTS_AMOUNT = 3
  }

  /**
   * take handles shorter lists: two contacts come back as both, and five come back as the first
   * three.
   */
  suspend fun invoke(): List<Contact>? = repository.getRecentContacts()?.take(RECENT_CONTACTS_AMOUNT)
}
