/*
 * Koin builds a new instance per injection. Invoking it forwards straight to the repository and
 * adds no caching, retries or mapping.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository

import org.koin.core.annotation.Factory

@Factory
class GetClientConfigUseCase(
    private val clientSupportRepository: ClientSupportRepository
) {
    /**
     * The out projection lets callers read the error only as Exception.
     */
    suspend operator fun invoke(): BaseResult<ClientConfig, out Exception> =
        clientSupportRepository.fetchClientConfig()
}
