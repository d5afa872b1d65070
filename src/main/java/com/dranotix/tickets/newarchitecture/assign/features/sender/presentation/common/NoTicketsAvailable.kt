/*
 * Shows a full-width, white card with a thin border and a centered message saying the event has no
 * tickets, plus a preview that renders the card on its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * No tickets available message card
 */
@Composable
fun NoTicketsAvailable() {
    // The border color is parsed from a hex string by the Android color class and then wrapped as
    // a Compose Color.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            width = 1.dp,
            color = Color(android.graphics.Color.parseColor("#d6d6d6"))
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The Text fills the card's width so that TextAlign.Center centers the message across
            // the whole card, with 16 dp of padding on every side.
            Text(
                text = "No tickets available for this event.",
                style = MaterialTheme.typography.bodyMedium,
                color = Color.Black,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Preview for the design tool, drawn with a background so the white card and its border stay
 * visible.
 */
@Composable
@Preview(showBackground = true)
fun NoTicketsAvailablePreview() {
    NoTicketsAvailable()
}
