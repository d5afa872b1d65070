/*
 * Fetches the client support configuration remotely, caches it locally and returns it in domain
 * form; the cached copy and the returned value are mapped from the same response.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data

import com.dranotix.core.arch.data.catchingResult
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ApiClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository

import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance each time this is injected.
 */
@Factory
class ClientSupportRepositoryImpl(
  private val clientSupportService: ClientSupportRemoteDataSource,
  private val clientSupportLocalDataSource: ClientSupportLocalDataSource
) :
  ClientSupportRepository {
  /**
   * Ordinary failures never escape this method; each caught exception but cancellation becomes a
   * BaseResult error.
   */
  override suspend fun fetchClientConfig(): BaseResult<ClientConfig, Exception> {
    return catchingResult {
      val clientConfig: ApiClientConfig = this.clientSupportService.fetchClientConfig()
      // Runs before the domain mapping, so a remote failure leaves the cache untouched, while a
      // failed write turns the whole call into an error even though the fetch succeeded.
      this.clientSupportLocalDataSource.updateConfig(clientConfig.toLocal())
      clientConfig.toDomain()
    }
  }
}
