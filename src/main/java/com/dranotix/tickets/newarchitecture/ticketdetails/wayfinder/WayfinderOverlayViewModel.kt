/*
 * Turns a wayfinding ticket item into display settings for its overlay. A Setup intent carries the
 * item, and reduce derives every State field from that item's background colour. When the item has
 * no colour, white is used instead. The derived settings are the forced dark mode flag, the
 * overlay alpha and the directional icon.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder

import androidx.compose.ui.graphics.Color

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.mappers.toDirectionalIcon
import com.dranotix.tickets.newarchitecture.util.toOverlayAlpha
import com.dranotix.tickets.newarchitecture.util.toShouldForceDarkMode

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
internal class WayfinderOverlayViewModel : BaseViewModel<WayfinderOverlayViewModel.Intent, WayfinderOverlayViewModel.State>(State()) {

    sealed class Intent : BaseIntent {
        data class Setup(
            val wayfinding: TicketUIItem.Wayfinding
        ) : Intent()
    }

    data class State(
        val backgroundColor: Color = Color.White,
        val isForceDarkMode: Boolean = false,
        val overlayAlpha: Float = 0f,
        val wayFindingOverlayIcon: Int = R.drawable.directional_dark_20
    ) : BaseState

    override fun reduce(
        state: State,
        intent: Intent
    ): State = when (intent) {
        is Intent.Setup -> {
            val wayfinding = intent.wayfinding
            // A null colour falls back to white, the same as the State default, so the derived
            // values below always come from a concrete colour.
            val backgroundColor = wayfinding.backgroundColor ?: Color.White
            // All four fields are replaced from the one colour, so a later Setup with another item
            // keeps nothing from the previous item.
            state.copy(
                backgroundColor = backgroundColor,
                isForceDarkMode = backgroundColor.toShouldForceDarkMode(),
                overlayAlpha = backgroundColor.toOverlayAlpha(),
                wayFindingOverlayIcon = backgroundColor.toDirectionalIcon()
            )
        }
    }
}
