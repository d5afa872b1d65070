package com.dranotix.core.arch.presentation.state

/**
 * The state of a control that starts work: usable, or busy with its work.
 */
sealed interface InteractionState {
    data object Enabled : InteractionState
    data object Loading : InteractionState
}
