/*
 * Suspends on the IO dispatcher and asks the repository for the status under the polling key until
 * the outcome is settled. It waits pollingRate ms between rounds. COMPLETED returns the response
 * as success, and FAILED returns a generic error. A failed repository result or a thrown exception
 * ends polling at once with a generic error and is not retried.
 */
package com.dranotix.tickets.transfer.inapp.polling.create

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

/**
 * Polls the status of a transfer that was just created until it is completed or has failed.
 */
@Factory
class CreateTransferPollingUseCase(
    private val pendingTransfersRepository: PendingTransfersRepository
) {
    suspend operator fun invoke(
        pollingKey: String,
        pollingRate: Long,
    ): BaseResult<TransferPollingResponse, PendingTransferError> = withContext(Dispatchers.IO) {
        // Null means keep polling. Each branch that settles the outcome sets it, which ends the
        // loop.
        var result: BaseResult<TransferPollingResponse, PendingTransferError>? = null
        while (result == null) {
            try {
                val pollingResult =
                    pendingTransfersRepository.getPollingStatus(TransferPollingType.Create(pollingKey))
                if (pollingResult.isSuccess()) {
                    val response = (pollingResult as BaseResult.Success).value
                    // A success that is not a Create response leaves result null, so the loop asks
                    // again after the delay, just as it does for ACCEPTED.
                    if (response is TransferPollingResponse.Create) {
                        when (response.transferStatus) {
                            PollingTransferStatus.COMPLETED -> result = response.toSuccessResult()
                            PollingTransferStatus.FAILED ->
                                result = BaseResult.GenericError("Transfer creation failed")
                            // Still running: ask again after the polling rate.
                            PollingTransferStatus.ACCEPTED -> Unit
                        }
                    }
                } else {
                    // A non-success repository result stops polling at the first failure.
                    result = BaseResult.GenericError("Unexpected transfer polling response")
                }
            } catch (exception: Exception) {
                // Any exception thrown by the call becomes the returned generic error instead of
                // propagating.
                result = exception.toGenericError()
            }
            // The delay runs only when another round follows, so a settled result returns without
            // waiting.
            if (result == null) delay(pollingRate)
        }
        return@withContext result
    }
}
