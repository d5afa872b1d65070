package com.dranotix.tickets.newarchitecture.transfer.data

import com.dranotix.core.arch.data.catchingResult
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferRepository

import org.koin.core.annotation.Factory

@Factory
internal class CancelTransferRepositoryImpl(private val remoteDataSource: CancelTransferRemoteDataSource) :
    CancelTransferRepository {

    override suspend fun cancelTransfer(url: String, source: EventSource): BaseResult<Unit, out Exception> {
        // Success only when the call returns without throwing; NetworkException keeps its status,
        // cancellation is thrown on, any other Exception becomes GenericError.
        return catchingResult {
            remoteDataSource.cancelTransfer(url, source)
        }
    }
}
