package com.dranotix.tickets.newarchitecture.transfer.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferRepository

import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.annotation.Factory

@Factory
internal class CancelTransferRepositoryImpl(private val remoteDataSource: CancelTransferRemoteDataSource) :
    CancelTransferRepository {

    override suspend fun cancelTransfer(url: String, source: EventSource): BaseResult<Unit, out Exception> {
        // NetworkException must be caught before Exception, or every failure would become
        // GenericError and lose its status.
        return try {
            remoteDataSource.cancelTransfer(url, source)
            // Reached only when the call returns without throwing.
            BaseResult.Success(Unit)
        } catch (networkException: NetworkException) {
            BaseResult.NetworkError(networkException.status, networkException.message)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            BaseResult.GenericError(exception.message, exception)
        }
    }
}
