/*
 * Fetches the status of a pending transfer from a URL carried by the polling type, using the
 * injected Ktor client. It then decodes the body into the response subtype that matches that type.
 * The class keeps no state of its own, and Koin's Factory annotation supplies a new instance on
 * each injection.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.polling

import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingTransferPollingRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import org.koin.core.annotation.Factory

/**
 * Shared log tag for the start line and the status line of each polling request.
 */
const val POLLING_TAG = "POLLING SERVICE"
@Factory
class PendingInvitePollingService(
    private val client: HttpClient,
) : PendingTransferPollingRemoteDataSource {
    override suspend fun getPollingStatus(pollingType: TransferPollingType): TransferPollingResponse {

        TMLog.CompositeLogger.d(POLLING_TAG, "Starting polling request: ${pollingType.url}")

        // A plain GET with no extra headers or query parameters, since the full URL comes from the
        // polling type.
        val response = client.get(pollingType.url)

        TMLog.CompositeLogger.d(POLLING_TAG, "Polling response status: ${response.status}")
        
        // Decode the body into the response type matching the polling type
        return when(pollingType){
            is TransferPollingType.Accept -> response.body<TransferPollingResponse.Accept>()
            is TransferPollingType.Cancel -> response.body<TransferPollingResponse.Cancel>()
            is TransferPollingType.Create -> response.body<TransferPollingResponse.Create>()
        }
    }

}
