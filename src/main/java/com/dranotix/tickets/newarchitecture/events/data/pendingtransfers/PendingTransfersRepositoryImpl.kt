/*
 * Every public method runs its remote and cache calls inside runCatchingResult, which turns thrown
 * failures into results, so callers only branch on BaseResult. Assign lists go through the local
 * cache, and building each cached entry costs one details call per assign. Accepting an invite
 * returns either a finished status or the key the caller must poll with through getPollingStatus.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers

import android.content.Context
import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssign
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.DbPendingAssign
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.toDomain
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingInviteRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingTransferPollingRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository.PendingTransferAcceptStatus
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.CancellationException
import org.koin.core.annotation.Factory

/**
 * Pending assigns and transfer invites of the signed-in member: assigns are kept in the local
 * cache until a refresh is asked for; invites, details, accepts and polling always go to the
 * server. Thrown failures come back as results; cancellation is thrown on.
 */
@Factory
internal class PendingTransfersRepositoryImpl(
    private val context: Context,
    private val assignRemoteDataSource: PendingAssignRemoteDataSource,
    private val assignLocalDataSource: PendingAssignLocalDataSource,
    private val inviteRemoteDataSource: PendingInviteRemoteDataSource,
    private val pollingRemoteDataSource: PendingTransferPollingRemoteDataSource,
) : PendingTransfersRepository {

    /**
     * The cache is read first even when a refresh is asked for. An empty cache always goes to the
     * server, so an empty server answer is fetched again on every call.
     */
    override suspend fun getPendingAssigns(
        shouldRefresh: Boolean
    ): BaseResult<List<PendingTransfer.Assign>, PendingTransferError> = runCatchingResult {
        val cached = assignLocalDataSource.getPendingAssigns()
        if (!shouldRefresh && cached.isNotEmpty()) {
            return@runCatchingResult cached.map { it.toDomain() }.toSuccessResult()
        }
        // Each assign costs one extra details call. If any call throws, the whole list fails and
        // the cache is not overwritten, because saving comes after all mapping.
        val assigns = assignRemoteDataSource.getPendingAssigns().map { it.toDbPendingAssign() }
        assignLocalDataSource.savePendingAssigns(assigns)
        // Results are mapped from the DbPendingAssign objects just saved, the same type the cached
        // branch maps from.
        assigns.map { it.toDomain() }.toSuccessResult()
    }

    /**
     * Invites are never cached; each call asks the server.
     */
    override suspend fun getPendingInvites(): BaseResult<List<PendingTransfer.Invite>, PendingTransferError> =
        runCatchingResult {
            inviteRemoteDataSource.fetchPendingInvites().map { it.toDomain() }.toSuccessResult()
        }

    override suspend fun getPendingAssignDetails(
        pendingAssign: PendingTransfer.Assign
    ): BaseResult<PendingTransferDetails.Assign, PendingTransferError> = runCatchingResult {
        // Any source other than ARCHTICS is sent as non-Archtics.
        assignRemoteDataSource.fetchPendingAssignDetails(
            isArchtics = pendingAssign.source == EventSource.ARCHTICS,
            eventId = pendingAssign.eventId,
            assignId = pendingAssign.assignId
        ).toDomain(pendingAssign.assignId, pendingAssign.source, context).toSuccessResult()
    }

    override suspend fun getPendingInviteDetails(
        pendingInvite: PendingTransfer.Invite
    ): BaseResult<PendingTransferDetails.Invite, PendingTransferError> = runCatchingResult {
        // The sender, note and order come from the invite passed in, not from the details answer.
        inviteRemoteDataSource.fetchPendingInviteDetails(
            eventId = pendingInvite.eventId,
            inviteId = pendingInvite.id,
            source = pendingInvite.source
        ).mapToDomain(
            inviteId = pendingInvite.id,
            eventId = pendingInvite.eventId,
            orderId = pendingInvite.orderId,
            source = pendingInvite.source,
            senderEmail = pendingInvite.senderEmail,
            senderName = pendingInvite.senderFirstName,
            senderLastName = pendingInvite.senderLastName,
            note = pendingInvite.note
        ).toSuccessResult()
    }

    override suspend fun acceptPendingAssign(
        pendingAssignDetails: PendingTransferDetails.Assign
    ): BaseResult<Unit, PendingTransferError> = runCatchingResult {
        val response = assignRemoteDataSource.acceptAssign(
            isArchtics = pendingAssignDetails.source == EventSource.ARCHTICS,
            assignId = pendingAssignDetails.assignId,
            eventId = pendingAssignDetails.eventId
        )
        // An unsuccessful response does not throw; its status code and message become a
        // NetworkError.
        if (response.isSuccessful) {
            Unit.toSuccessResult()
        } else {
            BaseResult.NetworkError(response.code(), response.message())
        }
    }

    override suspend fun acceptPendingInvite(
        pendingInviteDetails: PendingTransferDetails.Invite
    ): BaseResult<PendingTransferAcceptStatus, PendingTransferError> = runCatchingResult {
        // A null order id is sent as an empty string.
        val response = inviteRemoteDataSource.acceptPendingInvite(
            inviteId = pendingInviteDetails.inviteId,
            eventId = pendingInviteDetails.eventId,
            orderId = pendingInviteDetails.orderId.orEmpty(),
            source = pendingInviteDetails.source
        )
        val pollingKey = response.pollingKey
        // Without a polling key the server finished the accept in the call itself.
        if (pollingKey.isNullOrEmpty()) {
            // An empty key is treated the same as a missing one.
            PendingTransferAcceptStatus.Done(pendingInviteDetails).toSuccessResult()
        } else {
            // The invite id is passed on as transferId, and the server's polling rate is passed on
            // unchanged.
            PendingTransferAcceptStatus.PollingRequired(
                pollingKey = pollingKey,
                pollingRate = response.pollingRate,
                transferId = pendingInviteDetails.inviteId,
                source = pendingInviteDetails.source
            ).toSuccessResult()
        }
    }

    override suspend fun getPollingStatus(
        pollingType: TransferPollingType
    ): BaseResult<TransferPollingResponse, PendingTransferError> = runCatchingResult {
        // Makes one status request per call; nothing here repeats it.
        pollingRemoteDataSource.getPollingStatus(pollingType).toSuccessResult()
    }

    /**
     * Inline, so the block may call suspend functions and may use return@runCatchingResult to
     * leave early with its own result.
     */
    private inline fun <S> runCatchingResult(
        block: () -> BaseResult<S, PendingTransferError>
    ): BaseResult<S, PendingTransferError> = try {
        block()
    } catch (exception: NetworkException) {
        // NetworkException is matched first, so the server's status and message are kept instead
        // of a generic error.
        BaseResult.NetworkError(exception.status, exception.message)
    } catch (exception: CancellationException) {
        // This branch must precede the Exception branch. CancellationException is itself an
        // Exception, and catching it there would keep a cancelled coroutine running as if it had
        // merely failed.
        throw exception
    } catch (exception: Exception) {
        // Every other Exception becomes a generic error; Errors such as OutOfMemoryError are not
        // caught.
        exception.toGenericError()
    }

    /**
     * The list call names only the assign and its event; the title, image, venue and date come
     * from the assign's details.
     */
    private suspend fun ApiPendingAssign.toDbPendingAssign(): DbPendingAssign {
        // The flag in the list answer decides the source stored with the assign.
        val source = if (isArchtics) EventSource.ARCHTICS else EventSource.HOST
        val details = assignRemoteDataSource.fetchPendingAssignDetails(isArchtics, eventId, assignId)
        val date = details.eventDate
        // A missing image or time is stored as an empty string. The override texts and the display
        // date time are null because the details answer has none. The Long duration is narrowed to
        // Int for the cache.
        return DbPendingAssign(
            eventId = eventId,
            assignId = assignId,
            ticketCount = ticketCount,
            eventTitle = details.name,
            imageUrl = details.eventImage?.url.orEmpty(),
            time = date.time.orEmpty(),
            venueName = details.venue.name,
            city = details.venue.address.city,
            source = source,
            date = DbPendingAssign.EventDate(
                multiDay = date.multiDay,
                hasDateOverride = date.hasDateOverride,
                dateOverrideText = null,
                hasTimeOverride = date.hasTimeOverride,
                timeOverrideText = null,
                duration = date.duration.toInt(),
                timezone = date.timezone,
                dateTime = date.datetime,
                date = date.date,
                time = date.time,
                datetimeUtc = date.datetimeUtc,
                datetimeOffset = date.datetimeOffset,
                endApproximate = date.endApproximate,
                displayDatetime = null,
            ),
        )
    }
}
