/*
 * Extension functions that route the account view model's flows into the fragment: one-shot
 * account events, location permission events and UI state. Each collect function suspends until
 * its flow completes or the calling coroutine is cancelled, so each needs its own coroutine.
 */
package com.dranotix.mobile.android.library.myaccount

import com.dranotix.android.shared.util.SingleEvent
import kotlinx.coroutines.flow.collectLatest

private fun AccountFragment.receiveAccountEvent(event: SingleEvent<AccountViewModel.AccountEvent>) {
    // A null result from getContentIfNotHandled skips handleEvent entirely.
    event.getContentIfNotHandled()?.let { accountEvent ->
        handleEvent(accountEvent)
    }
}

internal suspend fun AccountFragment.collectAccountEvents() {
    accountViewModel.accountEvents.collectLatest { event ->
        receiveAccountEvent(event)
    }
}

private fun AccountFragment.receiveLocationPermissionEvent(event: AccountViewModel.LocationPermissionEvent) {
    handleLocationPermissionEvent(event)
}

internal suspend fun AccountFragment.collectLocationPermissionEvents() {
    accountViewModel.locationPermissionEvents.collectLatest { event ->
        receiveLocationPermissionEvent(event)
    }
}

internal suspend fun AccountFragment.collectUiState() {
    accountViewModel.accountUIState.collect(AccountUiStateCollector(this))
}
