package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Previews a tickets composable twice: in light and in dark mode.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewTickets

/**
 * Draws the previewed content on the theme's surface colour, as the orders screen does.
 */
@Composable
internal fun PreviewBackground(content: @Composable () -> Unit) {
    Box(modifier = Modifier.background(TicketsSDKTheme.colors.surface)) {
        content()
    }
}
