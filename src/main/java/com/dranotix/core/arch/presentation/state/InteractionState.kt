package com.dranotix.core.arch.presentation.state

/**
 * The state of a control the user acts on: ready, or busy with the work it started.
 */
sealed interface InteractionState {
    data object Enabled : InteractionState
    data object Loading : InteractionState
}
