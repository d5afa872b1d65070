/*
 * Domain-side contract for loading client settings, returning a BaseResult over ClientConfig and
 * Exception.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.domain

import com.dranotix.core.arch.domain.result.BaseResult

interface ClientSupportRepository {
    suspend fun fetchClientConfig(): BaseResult<ClientConfig, Exception>
}
