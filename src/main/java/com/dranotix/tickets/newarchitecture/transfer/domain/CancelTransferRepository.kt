/*
 * Domain contract for cancelling a transfer, where failures come back inside BaseResult instead of
 * being thrown.
 */
package com.dranotix.tickets.newarchitecture.transfer.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource

interface CancelTransferRepository {
    suspend fun cancelTransfer(url: String, source: EventSource): BaseResult<Unit, out Exception>
}
