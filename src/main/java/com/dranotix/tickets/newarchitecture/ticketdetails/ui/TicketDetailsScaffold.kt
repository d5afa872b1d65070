/*
 * Shows the ticket details screen inside a full-width Scaffold that wraps its content height, pads
 * for the navigation bar, raises brightness and keeps the display awake, passing onFinish through
 * unchanged.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.keepScreenOn
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.extensions.maximizeBrightness

@Composable
fun TicketDetailsScaffold(
    onFinish: () -> Unit
) {
    // The keepScreenOn modifier keeps the display awake only while this scaffold stays in
    // composition.
    Scaffold(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .maximizeBrightness()
            .keepScreenOn(),
        containerColor = TicketsSDKTheme.colors.surfaceVariant
    ) {
        TicketDetailsScreen(
            onFinish = onFinish
        )
    }
}
