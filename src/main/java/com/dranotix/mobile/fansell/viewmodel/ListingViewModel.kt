/*
 * Exposes the signed-in member's fan-seller events as four LiveData lists grouped by status, and
 * can refresh those events from the network. Each list is a repository query built once, when the
 * view model is created, from the decrypted member email and a fixed set of status strings.
 * refreshEvents checks the host login first, and only then starts the background refresh. The
 * refresh result is never pushed into the lists here; only a failed refresh is reported, as
 * HideRefreshIndicator on viewState.
 */
package com.dranotix.mobile.fansell.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.network.ApiHeaderHelper
import com.dranotix.mobile.fansell.data.repository.FanSellerRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ListingViewModel @Inject constructor(
    private val repository: FanSellerRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Starts empty so that viewState emits nothing until the first state is set.
     */
    private val _viewState = MutableSharedFlow<ViewState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Container for all possible ViewStates.
    val viewState = _viewState.asSharedFlow()

    /**
     * The status filters are exact strings handed to the repository. The email is read once, in
     * this initializer, so a later account change is not reflected in any of the four lists.
     */
    val nonPostingEvents: LiveData<List<FanSellerEvent>> =
        repository.getEventsLiveData(
            MemberPreference.getDecryptedMemberEmail(application),
            listOf("AVAILABLE", "NOT AVAILABLE")
        )

    val activePostingEvents: LiveData<List<FanSellerEvent>> =
        repository.getEventsLiveData(
            MemberPreference.getDecryptedMemberEmail(application),
            listOf("POSTED", "PENDING POSTED")
        )

    val expiredEvents: LiveData<List<FanSellerEvent>> =
        repository.getEventsLiveData(
            MemberPreference.getDecryptedMemberEmail(application),
            listOf("EXPIRED")
        )

    val soldEvents: LiveData<List<FanSellerEvent>> =
        repository.getEventsLiveData(
            MemberPreference.getDecryptedMemberEmail(application),
            listOf("SOLD")
        )

    /**
     * When the user is not logged into the host, nothing is launched and no state is emitted.
     */
    fun refreshEvents() {
        val hasUserLogin = TMAuthenticationManager.getInstance().isLoggedIntoHost()
        if (hasUserLogin)
            refresh()
    }

    /**
     * Runs on the IO dispatcher inside viewModelScope, so it is cancelled when the view model is
     * cleared. refreshEvents ignores the returned Job.
     */
    private fun refresh(): Job = viewModelScope.launch(Dispatchers.IO) {
        val result = repository.refreshFanSellerEvents(
            ApiHeaderHelper.getTmxApiHeaders(getApplication<Application>())
        )

        // This covers both false and null. On success, no state is set here. Every failure
        // emits again, even when the value equals the previous one.
        if (result != true)
            // With replay 1 and DROP_OLDEST, tryEmit never fails: the new state replaces the
            // replayed one.
            _viewState.tryEmit(ViewState.HideRefreshIndicator)
    }

    /**
     * Only one state exists, and it is emitted solely after a failed refresh.
     */
    sealed class ViewState {
        object HideRefreshIndicator : ViewState()
    }
}
