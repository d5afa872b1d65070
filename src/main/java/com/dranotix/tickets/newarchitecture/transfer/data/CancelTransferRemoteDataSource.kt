/*
 * Data-layer contract for the remote call that cancels a transfer.
 */
package com.dranotix.tickets.newarchitecture.transfer.data

import com.dranotix.tickets.eventlist.EventSource

interface CancelTransferRemoteDataSource {
    suspend fun cancelTransfer(url: String, source: EventSource)
}
