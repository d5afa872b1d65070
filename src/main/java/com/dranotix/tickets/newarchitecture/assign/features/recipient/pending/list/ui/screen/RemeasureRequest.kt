package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the value makes every call a real state change, even when calls repeat.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marking the set dirty makes the next measure re-evaluate its constraints instead of
        // reusing them.
        constraintSet.setKnownDirty(true)
    }
}
