/*
 * Checks how the wayfinder overlay view model derives its colours, dark-mode flag and arrow icon
 * from the gate colour given in the Setup intent. No server or SDK start is involved. The view
 * model is built directly and its state is read straight after the intent, so the tests expect
 * Setup to update the state synchronously.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder

import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WayfinderOverlayViewModelTest {

    /**
     * Sends Setup with a wayfinding item that has fixed labels and the given background, then
     * returns the state at once.
     */
    private fun setUp(background: Color?): WayfinderOverlayViewModel.State {
        val viewModel = WayfinderOverlayViewModel()
        viewModel(WayfinderOverlayViewModel.Intent.Setup(TicketUIItem.Wayfinding("VIP", "Gate 4", background)))
        return viewModel.uiState.value
    }

    @Test
    fun wayfinderOnAWhiteGateColourForcesDarkModeWithTheDarkArrow() {
        // A null gate colour falls back to a white background, which forces dark mode and picks
        // the dark arrow drawable.
        val state = setUp(null)

        assertEquals(Color.White, state.backgroundColor)
        assertTrue(state.isForceDarkMode)
        assertEquals(R.drawable.directional_dark_20, state.wayFindingOverlayIcon)
    }

    @Test
    fun blackGateColourKeepsLightModeWithTheLightArrow() {
        val state = setUp(Color.Black)

        assertFalse(state.isForceDarkMode)
        // The overlay alpha for a black gate is expected to be exactly 0.20f.
        assertEquals(0.20f, state.overlayAlpha)
        assertEquals(R.drawable.directional_light_20, state.wayFindingOverlayIcon)
    }
}
