/*
 * Declares how the repository obtains the client config in its API shape.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data.api

interface ClientSupportRemoteDataSource {
  suspend fun fetchClientConfig(): ApiClientConfig
}
