/*
 * Domain contract for cancelling a resale posting, reporting success or a CancelResaleError.
 */
package com.dranotix.tickets.newarchitecture.resale.domain

import com.dranotix.core.arch.domain.result.BaseResult

interface CancelResaleRepository {
    suspend fun cancelResale(postingId: String): BaseResult<Unit, CancelResaleError>
}
