/*
 * Suspending block that publishes one account event on the view model's account event stream.
 */
package com.dranotix.mobile.android.library.myaccount

import com.dranotix.android.shared.util.SingleEvent
import kotlinx.coroutines.CoroutineScope

/**
 * The event emitter.
 */
internal class `AccountViewModel$eventEmitter$1$1`(
    private val viewModel: AccountViewModel,
    private val event: AccountViewModel.AccountEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The event is wrapped in a new SingleEvent before it is emitted on _accountEvents.
        viewModel._accountEvents.emit(SingleEvent(event))
    }
}
