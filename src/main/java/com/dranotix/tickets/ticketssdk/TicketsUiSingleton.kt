package com.dranotix.tickets.ticketssdk

import android.content.Context

/**
 * UI settings of the host app: the extra button of the "no events" card (its text and where it
 * leads).
 */
object TicketsUiSingleton {

    /** The "no events" card's extra button; without a destination the card shows none. */
    data class NoEventButtonState(
        val noEventButtonText: String? = null,
        val noEventButtonDestination: ((Context) -> Unit)? = null,
    )

    var noEventButtonState: NoEventButtonState = NoEventButtonState()
        private set

    fun setNoEventButton(text: String, destination: (Context) -> Unit) {
        noEventButtonState = NoEventButtonState(text, destination)
    }

    fun hasCustomNoEvent(): Boolean = noEventButtonState.noEventButtonDestination != null
}
