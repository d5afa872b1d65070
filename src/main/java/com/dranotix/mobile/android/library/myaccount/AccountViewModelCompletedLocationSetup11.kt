package com.dranotix.mobile.android.library.myaccount

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports a completed location setup once the collected flag is true.
 */
internal class `AccountViewModel$completedLocationSetup$1$1`<T>(
    private val viewModel: AccountViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(completed: Boolean) {
        // A false flag does nothing, so only completion is ever reported.
        if (completed) {
            // tryEmit never suspends, and its result is ignored, so a rejected event is not
            // retried.
            viewModel._locationPermissionEvents.tryEmit(
                AccountViewModel.LocationPermissionEvent.Completed
            )
        }
    }
}
