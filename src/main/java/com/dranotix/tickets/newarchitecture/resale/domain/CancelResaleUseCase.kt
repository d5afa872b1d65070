/*
 * Use case, callable like a function, that passes a posting id straight to the repository and
 * returns its BaseResult unchanged.
 */
package com.dranotix.tickets.newarchitecture.resale.domain

import com.dranotix.core.arch.domain.result.BaseResult
import org.koin.core.annotation.Factory

@Factory
class CancelResaleUseCase (
    private val repository: CancelResaleRepository
) {
    
    suspend operator fun invoke(postingId: String): BaseResult<Unit, CancelResaleError> {
        return repository.cancelResale(postingId)
    }
}
