/*
 * Domain entry point that passes the URL and source straight to the repository and returns its
 * BaseResult unchanged.
 */
package com.dranotix.tickets.newarchitecture.transfer.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource

import org.koin.core.annotation.Factory

@Factory
class CancelTransferUseCase(private val repository: CancelTransferRepository) {

    /**
     * The invoke operator lets callers write useCase(url, source).
     */
    suspend operator fun invoke(url: String, source: EventSource): BaseResult<Unit, out Exception> {
        return repository.cancelTransfer(url, source)
    }
}
