/*
 * Polls the cancel status of the transfer under a polling key and posts each Cancel response to
 * [response], waiting pollingRate ms between reads. The loop goes on only while the status is
 * ACCEPTED. It ends silently, with nothing posted, on a failed result or on a response of another
 * type. The job runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.dranotix.tickets.transfer.inapp.polling.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * Polls the status of a transfer being cancelled and publishes each status it reads, until the
 * cancel is completed or has failed.
 */
@KoinViewModel
class CancelTransferPollingViewModel(
    private val pendingTransfersRepository: PendingTransfersRepository
) : ViewModel() {

    private val _response = MutableLiveData<TransferPollingResponse.Cancel>()
    val response: LiveData<TransferPollingResponse.Cancel> = _response

    private var pollingJob: Job? = null

    fun startPolling(pollingKey: String, pollingRate: Long) {
        // Cancels any earlier loop, so only one poller posts into the same LiveData when
        // startPolling is called again.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            while (true) {
                val result = pendingTransfersRepository.getPollingStatus(TransferPollingType.Cancel(pollingKey))
                // A non-success result, or a success that is not a Cancel response, ends polling
                // without posting, so observers keep the last value.
                val cancel = (result as? BaseResult.Success)?.value as? TransferPollingResponse.Cancel ?: break
                _response.value = cancel
                // COMPLETED or FAILED is posted first and then ends the loop.
                if (cancel.transferStatus != PollingTransferStatus.ACCEPTED) break
                // The delay is in milliseconds.
                delay(pollingRate)
            }
        }
    }
}
