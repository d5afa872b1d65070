/*
 * Shows a ticket's level as a small bold label in a secondary colour, from a string resource,
 * above the venue details in a heading style. Both texts are inset 16 dp on each side. When
 * isVisible is false nothing is emitted, so the caller's modifier is never applied. The previews
 * cover visible, hidden and long-text cases, with and without TicketsSDKPreviewTheme.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun EventTicketItemLevel(venueDetails: String, isVisible: Boolean, modifier: Modifier = Modifier) {
    // With isVisible false the composable emits no layout at all, so it takes up no space.
    if (isVisible) {
        Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // copy keeps the rest of labelSmall and changes only the weight, to W700.
            val labelStyle = TicketsSDKTheme.typography.labelSmall.copy(fontWeight = FontWeight.W700)
            // The caller's modifier goes only to the Column; each Text starts from a fresh
            // Modifier.
            Text(text = stringResource(R.string.tickets_ticket_details_level), style = labelStyle, color = TicketsSDKTheme.colors.onSurfaceSecondary, modifier = Modifier.padding(horizontal = 16.dp))
            Text(text = venueDetails, color = TicketsSDKTheme.colors.onSurface, style = TicketsSDKTheme.typography.headingSmall,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .semantics(mergeDescendants = false) {
                        // Screen readers announce the venue details string; mergeDescendants =
                        // false keeps this node apart from the label.
                        contentDescription = venueDetails
                    })
        }
    }
}

@Preview
@Composable
private fun EventTicketItemLevelVisiblePreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemLevel("CLUB BOX TOWER 210, Row 2, Seat 6", true)
    }
}

@Preview
@Composable
private fun EventTicketItemLevelNotVisiblePreview() {
    TicketsSDKPreviewTheme {
        // If the hidden item drew anything, the magenta background would make it visible.
        EventTicketItemLevel("CLUB BOX TOWER 210, Row 2, Seat 6", false, modifier = Modifier.background(Color.Magenta))
    }
}

@Preview
@Composable
private fun EventTicketItemLevelLongTextPreview() {
    TicketsSDKPreviewTheme {
        // Tests how one long string wraps within the full width.
        EventTicketItemLevel("SOMETHING SOMETHING SOMETHING VERY LONG", true)
    }
}

@Preview
@Composable
private fun EventTicketItemLevelSamplePreview1() {
    // Unlike the previews above, these three are not wrapped in TicketsSDKPreviewTheme.
    EventTicketItemLevel(
        venueDetails = "Suite 200",
        isVisible = true,
    )
}

@Preview
@Composable
private fun EventTicketItemLevelSamplePreview2() {
    EventTicketItemLevel(
        venueDetails = "Suite 200",
        isVisible = false,
    )
}

@Preview
@Composable
private fun EventTicketItemLevelSamplePreview3() {
    EventTicketItemLevel(
        venueDetails = "Upper Level Suite 200, Section A",
        isVisible = true,
    )
}
