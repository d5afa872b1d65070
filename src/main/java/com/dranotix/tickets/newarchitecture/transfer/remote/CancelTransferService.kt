/*
 * Cancels a transfer by sending an HTTP DELETE to the given URL through the injected Ktor client.
 * Nothing is read from the response, and any exception propagates to the caller.
 */
package com.dranotix.tickets.newarchitecture.transfer.remote

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.core.network.eventSourceAttributeKey
import com.dranotix.tickets.newarchitecture.transfer.data.CancelTransferRemoteDataSource

import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.url

import org.koin.core.annotation.Factory

@Factory
class CancelTransferService(private val client: HttpClient) : CancelTransferRemoteDataSource {
    override suspend fun cancelTransfer(url: String, source: EventSource) {
        client.delete {
            url(url)
            // This stores the source in the request attributes, so code in the client pipeline can
            // tell which EventSource made the call.
            attributes.put(eventSourceAttributeKey, source)
        }
    }
}
