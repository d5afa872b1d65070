/*
 * Fetches client settings from the network with one HTTP GET through the injected Ktor client and
 * deserializes the response body into ApiClientConfig. Koin builds a new service per injection,
 * while the HttpClient comes from the graph.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.network

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ApiClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers

import org.koin.core.annotation.Factory

@Factory
class ClientSupportService(private val client: HttpClient) : ClientSupportRemoteDataSource {
    override suspend fun fetchClientConfig(): ApiClientConfig {
        // TMX_URL_CONFIG must lack a trailing slash, or the path gets a double slash.
        val endPoint = TmxGlobalConstants.TMX_URL_CONFIG + "/clientconfigs.json"

        return client.get(endPoint) {
            headers {
                // Fixed service header sent on every request.
                append("x-tmx-service", "ARCHTICS")
            }
        }.call.body()
    }
}
