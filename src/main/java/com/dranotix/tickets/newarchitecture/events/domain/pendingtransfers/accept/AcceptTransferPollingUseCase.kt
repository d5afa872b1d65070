/*
 * Repeatedly asks the repository for the accept polling status of one key on the IO dispatcher,
 * sleeping between requests. Two local variables carry the loop: pollingResponse stays null while
 * polling should continue and ends the loop once set. pollingRate holds the current wait, which
 * the server can change on each ACCEPTED reply. The first request goes out at once, and each later
 * one waits the latest rate.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.koin.core.annotation.Factory

@Factory
class AcceptTransferPollingUseCase(
    private val pendingTransfersRepository: PendingTransfersRepository
) {
    /**
     * Polls the accept status on the IO dispatcher until a terminal outcome: Success on COMPLETED,
     * SpecificError on FAILED, GenericError on a non-success result or thrown exception;
     * cancellation is thrown on.
     */
    suspend operator fun invoke(
        pollingKey: String,
        initialPollingRate: Long,
        inviteId: String
    ): BaseResult<TransferPollingResponse.Accept, PendingTransferError> = withContext(Dispatchers.IO) {
        var pollingRate = initialPollingRate
        var pollingResponse: BaseResult<TransferPollingResponse.Accept, PendingTransferError>? = null

        // Keep polling until the transfer completes, fails or an error occurs
        while (pollingResponse == null) {
            try {
                val pollingResult =
                    pendingTransfersRepository.getPollingStatus(TransferPollingType.Accept(pollingKey))

                if (pollingResult.isSuccess()) {
                    // The cast holds because isSuccess was just checked.
                    val acceptTransferPolling = (pollingResult as BaseResult.Success).value

                    // A success carrying another response type sets nothing, so the loop waits and
                    // polls again.
                    if (acceptTransferPolling is TransferPollingResponse.Accept) {
                        when (acceptTransferPolling.acceptTransferStatus) {
                            PollingTransferStatus.COMPLETED -> {
                                pollingResponse = acceptTransferPolling.toSuccessResult()
                            }

                            PollingTransferStatus.FAILED -> {
                                pollingResponse = BaseResult.SpecificError(PendingTransferError.AcceptTransferFailed)
                            }

                            // Still in progress, so the server's rate is adopted: an initial 2000
                            // followed by a reply with 5000 makes the next wait 5000 ms.
                            PollingTransferStatus.ACCEPTED -> {
                                pollingRate = acceptTransferPolling.pollingRate
                            }
                        }
                    }
                } else {
                    pollingResponse = BaseResult.GenericError("Unexpected transfer polling response")
                }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                pollingResponse = exception.toGenericError()
            }

            // Skipping the delay once a result is set returns the outcome without a final wait.
            if (pollingResponse == null) {
                delay(pollingRate)
            }
        }

        // Non-null here, since the loop only exits once a result is set.
        return@withContext pollingResponse
    }
}
