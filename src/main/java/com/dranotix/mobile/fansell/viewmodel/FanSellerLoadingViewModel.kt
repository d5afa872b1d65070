/*
 * Fetches fan-seller events from the repository, but only when the network monitor reports a
 * connection, and exposes them both as a StateFlow and as a LiveData. Each path builds request
 * headers from the application context and collects the repository flow. On success it recomputes
 * the two companion flags from the events' posting statuses before publishing the result. The
 * StateFlow starts as loading with null data and is filled by a fetch launched at construction.
 * The LiveData runs its own separate fetch once it gets an active observer.
 */
package com.dranotix.mobile.fansell.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.domain.NetworkMonitorRepository
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.network.ApiHeaderHelper
import com.dranotix.mobile.fansell.data.network.Resource
import com.dranotix.mobile.fansell.data.network.Status
import com.dranotix.mobile.fansell.data.repository.FanSellerRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FanSellerLoadingViewModel @Inject constructor(
    private val repository: FanSellerRepository,
    private val networkMonitorRepository: NetworkMonitorRepository
) : ViewModel() {

    /**
     * These flags live in the companion, so every instance shares them, and they reflect the last
     * successful result that carried data.
     */
    companion object{
        var hasPostedTickets = false
        var hasNonPostedTickets = false
    }

    internal val _fanSellerEventsState = MutableStateFlow<Resource<List<FanSellerEvent>>>(Resource.loading(null))
    val fanSellerEventsState: StateFlow<Resource<List<FanSellerEvent>>> = _fanSellerEventsState

    /**
     * The fetch starts as soon as the view model is built, so the StateFlow fills without the
     * screen calling anything.
     */
    init {
        loadFanSellerEvents()
    }

    /**
     * Runs on IO only while observed. When offline it returns without emitting, so observers get
     * no value at all. Only SUCCESS results are emitted; ERROR and LOADING emit nothing.
     */
    val events: LiveData<Resource<List<FanSellerEvent>>> = liveData(Dispatchers.IO) {
        if (!networkMonitorRepository.isConnected()){
            return@liveData
        }

        val applicationContext = SharedToolkit.getApplicationContext()
        val headerMap = ApiHeaderHelper.getTmxApiHeaders(applicationContext)
        // collectLatest cancels the handling of an older result if the repository emits a newer
        // one first.
        repository.loadFanSellerEventsFlow(headerMap).collectLatest { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    res.data?.let {
                        updateTicketsInfo(it)
                    }
                    emit(res)
                }
                Status.ERROR -> {
                }
                Status.LOADING -> {
                }
            }
        }
    }

    /**
     * Each call launches a new coroutine, so this can be called again to refresh. When offline the
     * state keeps its last value, which at first is loading.
     */
    fun loadFanSellerEvents() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!networkMonitorRepository.isConnected()){
                return@launch
            }

            val applicationContext = SharedToolkit.getApplicationContext()
            val headerMap = ApiHeaderHelper.getTmxApiHeaders(applicationContext)
            repository.loadFanSellerEventsFlow(headerMap).collectLatest { res ->
                when (res.status) {
                    Status.SUCCESS -> {
                        res.data?.let {
                            updateTicketsInfo(it)
                        }
                        // Success and error both replace the state. LOADING emissions are ignored,
                        // so the previous value stays visible meanwhile.
                        _fanSellerEventsState.value = res
                    }
                    Status.ERROR -> {
                        _fanSellerEventsState.value = res
                    }
                    Status.LOADING -> {
                    }
                }
            }
        }
    }

    /**
     * Both flags are reset first so they describe only this list. For example, statuses SOLD and
     * AVAILABLE set both to true, while an empty list leaves both false. Matches are exact and
     * case-sensitive, so any other status counts toward neither flag.
     */
    private fun updateTicketsInfo(events: List<FanSellerEvent>) {
        hasPostedTickets = false
        hasNonPostedTickets = false
        events.forEach {
            if (it.postingStatus == "POSTED" || it.postingStatus == "SOLD"||it.postingStatus=="EXPIRED"|| it.postingStatus == "PENDING POSTED"){
                hasPostedTickets = true
            }
            if (it.postingStatus == "AVAILABLE" || it.postingStatus == "NOT AVAILABLE"){
                hasNonPostedTickets = true
            }
        }
    }
}
