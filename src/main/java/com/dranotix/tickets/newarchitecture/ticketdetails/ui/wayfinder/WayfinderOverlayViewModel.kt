/*
 * Holds the display state for the wayfinding overlay and fills it from a ticket's wayfinding item.
 * A Setup intent passed to reduce takes the item's background color and derives the dark-mode
 * flag, overlay alpha and directional icon from that one color, so all four fields stay
 * consistent. Until Setup arrives, State keeps its defaults: white background, no forced dark
 * mode, zero alpha and the dark directional icon.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder

import androidx.compose.ui.graphics.Color
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.mappers.toDirectionalIcon
import com.dranotix.tickets.newarchitecture.util.toOverlayAlpha
import com.dranotix.tickets.newarchitecture.util.toShouldForceDarkMode
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class WayfinderOverlayViewModel(
) : BaseViewModel<WayfinderOverlayViewModel.Intent, WayfinderOverlayViewModel.State>(
    initialState = State()
) {
    sealed class Intent : BaseIntent {
        data class Setup(
            val wayfinding: TicketUIItem.Wayfinding
        ) : Intent()
    }

    data class State(
        val backgroundColor: Color = Color.White,
        val isForceDarkMode: Boolean = false,
        val overlayAlpha: Float = 0.0f,
        val wayFindingOverlayIcon: Int = R.drawable.directional_dark_20,
    ) : BaseState

    override fun reduce(
        state: State,
        intent: Intent
    ): State = when (intent) {
        is Intent.Setup -> {
            // A null background color becomes white, matching State's default, so an item without
            // a color gets the same background as before Setup.
            val originalBgColor = intent.wayfinding.backgroundColor ?: Color.White
            state.copy(
                backgroundColor = originalBgColor,
                isForceDarkMode = originalBgColor.toShouldForceDarkMode(),
                overlayAlpha = originalBgColor.toOverlayAlpha(),
                wayFindingOverlayIcon = originalBgColor.toDirectionalIcon()
            )
        }
    }
}
