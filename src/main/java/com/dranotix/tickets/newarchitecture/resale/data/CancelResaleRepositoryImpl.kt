package com.dranotix.tickets.newarchitecture.resale.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.resale.domain.CancelResaleError
import com.dranotix.tickets.newarchitecture.resale.domain.CancelResaleRepository
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.annotation.Factory

@Factory
internal class CancelResaleRepositoryImpl(
    private val remoteDataSource: CancelResaleRemoteDataSource
) : CancelResaleRepository {

    override suspend fun cancelResale(postingId: String): BaseResult<Unit, CancelResaleError> {
        // Turns thrown failures into BaseResult values, so callers see results rather than
        // exceptions.
        return try {
            remoteDataSource.cancelResale(postingId)
            Unit.toSuccessResult()
        } catch (e: NetworkException) {
            // NetworkException is caught before the general Exception. Reversing the order would
            // turn network failures into generic errors and lose the status and message.
            BaseResult.NetworkError(e.status, e.message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.toGenericError()
        }
    }
}
