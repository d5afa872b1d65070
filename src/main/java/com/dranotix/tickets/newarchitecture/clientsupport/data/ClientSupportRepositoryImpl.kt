package com.dranotix.tickets.newarchitecture.clientsupport.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ApiClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository

import kotlinx.coroutines.CancellationException
import org.koin.core.annotation.Factory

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
    return try {
      val clientConfig: ApiClientConfig = this.clientSupportService.fetchClientConfig()
      // The cache is written only after a successful fetch and before Success is returned; if this
      // write throws, the caller gets GenericError.
      this.clientSupportLocalDataSource.updateConfig(clientConfig.toLocal())
      BaseResult.Success(clientConfig.toDomain())
    } catch (recoverable: NetworkException) {
      BaseResult.NetworkError(recoverable.status, recoverable.message)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      BaseResult.GenericError(e.message, e)
    }
  }
}
