/*
 * Takes a RawConstraintSet snapshot of the scope's constraint container each time it is invoked,
 * and sends each snapshot either into the start and end MutableStates or into a Channel.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

private class AssignDetailsSheetConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : (() -> Unit) {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are sent to the channel.
        if (start.value != null && end.value != null) {
            // trySend does not suspend, and its result is ignored here, so a set the channel
            // cannot accept is not retried.
            channel.trySend(set)
        } else {
            // This branch also runs when only one of the two states is null, and it reseeds both.
            start.value = set
            // end receives the same instance as start, so both states hold one set until either
            // one is replaced.
            end.value = start.value
        }
    }
}
