/*
 * Wraps the remote cancellation in catchingResult to give the domain layer a BaseResult; Koin
 * creates a new instance per injection.
 */
package com.dranotix.tickets.newarchitecture.resale.data

import com.dranotix.core.arch.data.catchingResult
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.resale.domain.CancelResaleError
import com.dranotix.tickets.newarchitecture.resale.domain.CancelResaleRepository
import org.koin.core.annotation.Factory

@Factory
internal class CancelResaleRepositoryImpl(
    private val remoteDataSource: CancelResaleRemoteDataSource
) : CancelResaleRepository {

    override suspend fun cancelResale(postingId: String): BaseResult<Unit, CancelResaleError> {
        // The data source returns nothing and signals failure only by throwing.
        return catchingResult {
            remoteDataSource.cancelResale(postingId)
        }
    }
}
