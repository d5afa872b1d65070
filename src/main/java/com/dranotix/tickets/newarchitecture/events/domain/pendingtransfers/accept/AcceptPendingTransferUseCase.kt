/*
 * Accepts a pending transfer by branching on its details type and calling the matching repository
 * accept. An assign's result is returned as is. For an invite, errors pass through unchanged and a
 * Done status becomes an immediate Unit success. A PollingRequired status hands its key, rate and
 * id to AcceptTransferPollingUseCase, whose final response is dropped so that both kinds yield the
 * same Unit result.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.mapSuccess
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository.PendingTransferAcceptStatus
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails

import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance on each injection, as it does for the polling use case this class
 * depends on.
 */
@Factory
class AcceptPendingTransferUseCase(
    private val pendingTransfersRepository: PendingTransfersRepository,
    private val acceptTransferPollingUseCase: AcceptTransferPollingUseCase
) {
    suspend operator fun invoke(
        pendingTransferDetails: PendingTransferDetails
    ): BaseResult<Unit, PendingTransferError> {
        return when (pendingTransferDetails) {
            is PendingTransferDetails.Assign -> pendingTransfersRepository.acceptPendingAssign(
                pendingTransferDetails
            )

            is PendingTransferDetails.Invite -> {
                when (val result =
                    pendingTransfersRepository.acceptPendingInvite(pendingTransferDetails)) {
                    is BaseResult.GenericError, is BaseResult.SpecificError, is BaseResult.NetworkError -> result
                    is BaseResult.Success -> {
                        // Example: a PollingRequired with rate 2000 makes the polling use case
                        // wait 2000 ms before its second poll; a FAILED status there arrives here
                        // as SpecificError(AcceptTransferFailed).
                        val acceptResult = when (val pendingTransferAcceptStatus = result.value) {
                            is PendingTransferAcceptStatus.Done -> Unit.toSuccessResult()
                            is PendingTransferAcceptStatus.PollingRequired -> acceptTransferPollingUseCase(
                                pollingKey = pendingTransferAcceptStatus.pollingKey,
                                initialPollingRate = pendingTransferAcceptStatus.pollingRate,
                                inviteId = pendingTransferAcceptStatus.transferId
                            ).mapSuccess { }
                        }

                        // The invite accept reports the result of the status branch above once it
                        // has returned.
                        acceptResult
                    }
                }
            }
        }
    }
}
