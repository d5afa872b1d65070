/*
 * Declares one suspending remote call that fetches the transfer polling status for a polling type.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

interface PendingTransferPollingRemoteDataSource {
    suspend fun getPollingStatus(pollingType: TransferPollingType): TransferPollingResponse
}
