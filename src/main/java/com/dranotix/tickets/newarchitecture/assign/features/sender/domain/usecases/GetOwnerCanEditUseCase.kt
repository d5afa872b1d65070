/*
 * Exposes the repository's owner-can-edit flag as a Koin factory use case, returning the
 * repository's value directly.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import org.koin.core.annotation.Factory

@Factory
internal class GetOwnerCanEditUseCase(private val repository: AssignSenderRepository) {

  suspend fun invoke(): Boolean = repository.getOwnerCanEdit()
}
