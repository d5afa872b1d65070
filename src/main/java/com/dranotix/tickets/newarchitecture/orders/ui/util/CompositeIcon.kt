/*
 * Draws a main icon with a small badge layered on its top-end corner, plus a themed preview. The
 * main painter goes through Icon and is tinted, while the badge goes through Image and keeps its
 * own colours. Both sit in one Box, so the badge is drawn last and ends up on top.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * A null tint falls back to the current LocalContentColor. Only the main icon carries
 * contentDescription, and the badge has none.
 */
@Composable
fun CompositeIcon(
    main: Painter,
    badge: Painter,
    tint: Color?,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // Declaration order sets the paint order: the Icon comes first, so the Image covers it where
    // they overlap.
    Box(modifier = modifier) {
        Icon(
            painter = main,
            contentDescription = contentDescription,
            tint = tint ?: LocalContentColor.current
        )
        // Small badge drawn over the top-end corner of the main icon
        Image(
            painter = badge,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(8.dp)
        )
    }
}

@Preview
@Composable
fun CompositeIconPreview() {
    // The theme wrapper supplies the LocalContentColor that the fallback tint would read. Here
    // Color.Red overrides it.
    TicketsSDKTheme {
        CompositeIcon(
            main = rememberVectorPainter(Icons.Default.Info),
            badge = rememberVectorPainter(Icons.Default.AccountCircle),
            tint = Color.Red,
            contentDescription = "Event Ticket with Resale Badge"
        )
    }
}
