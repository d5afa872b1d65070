/*
 * Defines the suspending data access for pending transfers of two kinds, assigns and invites, each
 * wrapping its outcome in a BaseResult with PendingTransferError as the error type. The calls
 * chain: a listed transfer is passed to its details call, and the details are passed to the accept
 * call. An invite accept can instead ask for polling, which goes through getPollingStatus with a
 * TransferPollingType.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

interface PendingTransfersRepository {

    suspend fun getPendingAssigns(
        shouldRefresh: Boolean
    ): BaseResult<List<PendingTransfer.Assign>, PendingTransferError>

    suspend fun getPendingInvites(): BaseResult<List<PendingTransfer.Invite>, PendingTransferError>

    suspend fun getPendingAssignDetails(
        pendingAssign: PendingTransfer.Assign
    ): BaseResult<PendingTransferDetails.Assign, PendingTransferError>

    suspend fun getPendingInviteDetails(
        pendingInvite: PendingTransfer.Invite
    ): BaseResult<PendingTransferDetails.Invite, PendingTransferError>

    suspend fun acceptPendingAssign(
        pendingAssignDetails: PendingTransferDetails.Assign,
    ): BaseResult<Unit, PendingTransferError>

    /**
     * Unlike the assign accept, returns a status: Done when finished, or PollingRequired when the
     * outcome must be polled.
     */
    suspend fun acceptPendingInvite(
        pendingInviteDetails: PendingTransferDetails.Invite,
    ): BaseResult<PendingTransferAcceptStatus, PendingTransferError>

    suspend fun getPollingStatus(
        pollingType: TransferPollingType
    ): BaseResult<TransferPollingResponse, PendingTransferError>

    sealed class PendingTransferAcceptStatus {
        data class Done(val pendingTransferDetails: PendingTransferDetails) :
            PendingTransferAcceptStatus()

        // AcceptPendingTransferUseCase passes pollingKey on to the polling use case, uses
        // pollingRate as the first wait in milliseconds and passes transferId on as inviteId.
        data class PollingRequired(
            val pollingKey: String,
            val pollingRate: Long,
            val transferId: String,
            val source: EventSource,
        ) : PendingTransferAcceptStatus()
    }
}
