/*
 * Lets a lifecycle owner run a callback each time the tickets SDK reports an expired session.
 */
package com.dranotix.android.shared.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * @param onSessionExpired lambda function to be executed when session has expired.
 */
fun LifecycleOwner.observeSessionExpired(
    onSessionExpired: () -> Unit
) {
    lifecycleScope.launch {
        // Collection starts once the owner reaches CREATED and stops when it is destroyed, so the
        // callback never fires after destruction.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            TicketsSDKSingleton.sessionExpiredDelegate.collectLatest { onSessionExpired() }
        }
    }
}
