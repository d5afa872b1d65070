package com.dranotix.tickets.newarchitecture.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The flow of one part of a state, as [transform] picks it out of each state. */
fun <T, R> StateFlow<T>.mapState(transform: (T) -> R): Flow<R> = map { transform(it) }

/**
 * Collects this flow while [lifecycleOwner] is at least [state] (started by default), stopping
 * below it and starting again above it; the job ends with the owner.
 */
fun <T> Flow<T>.collectWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
): Job = lifecycleOwner.lifecycleScope.launch {
    lifecycleOwner.repeatOnLifecycle(state) {
        collect { action(it) }
    }
}
