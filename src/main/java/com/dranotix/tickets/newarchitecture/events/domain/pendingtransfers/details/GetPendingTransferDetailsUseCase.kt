/*
 * Fetches details for a pending transfer by choosing the repository call that matches its kind,
 * returning either the details or a pending-transfer error.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository

import org.koin.core.annotation.Factory

/**
 * Koin's Factory scope creates a new instance for each injection.
 */
@Factory
internal class GetPendingTransferDetailsUseCase(
    private val repository: PendingTransfersRepository
) {
    suspend operator fun invoke(pendingTransfer: PendingTransfer): BaseResult<PendingTransferDetails, PendingTransferError> =
        with(repository) {
            // This when has no else branch, so it compiles only while these two cases cover every
            // PendingTransfer subtype.
            when (pendingTransfer) {
                is PendingTransfer.Assign -> getPendingAssignDetails(pendingTransfer)
                is PendingTransfer.Invite -> getPendingInviteDetails(pendingTransfer)
            }
        }
}
