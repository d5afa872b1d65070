/*
 * Draws a tappable promotion card for the upsell landing page. It stacks a cropped hero image, a
 * title and subtitle, a divider and a centred action label in one column, and a tap anywhere on
 * that column calls onExploreClick. Colours, spacing and type styles all come from
 * TicketsSDKTheme, which the preview wraps around the card.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun UlpEntryCard(
    onExploreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The order of the modifiers matters. Padding comes before background, so the outer medium
    // spacing stays outside the surfaceContainer fill. Clickable comes last, so only the padded-in
    // area reacts to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.medium)
            .background(TicketsSDKTheme.colors.surfaceContainer)
            .clickable(onClick = onExploreClick)
    ) {
        // The fixed 200dp height with Crop keeps the image full width and cuts it to that band
        // whatever its aspect ratio. The title string doubles as the content description.
        Image(
            painter = painterResource(R.drawable.tickets_ulp_hero),
            contentDescription = stringResource(R.string.tickets_ulp_entry_title),
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TicketsSDKTheme.spacings.medium)
        ) {
            // copy keeps the rest of titleLarge, including its line height, and overrides only letter spacing.
            Text(
                text = stringResource(R.string.tickets_ulp_entry_title),
                modifier = Modifier.padding(bottom = TicketsSDKTheme.spacings.xsmall),
                style = TicketsSDKTheme.typography.titleLarge.copy(
                    letterSpacing = 0.02.sp
                ),
                color = TicketsSDKTheme.colors.onSurface
            )
            Text(
                text = stringResource(R.string.tickets_ulp_entry_subtitle),
                style = TicketsSDKTheme.typography.bodyMedium,
                color = TicketsSDKTheme.colors.onSurface
            )
        }
        // The 2dp divider uses the surface colour, so it reads as a gap between the text block and
        // the label on the surfaceContainer fill.
        HorizontalDivider(
            color = TicketsSDKTheme.colors.surface,
            thickness = 2.dp,
        )
        // The label is plain text, not a button; tapping it works only through the card-wide
        // clickable. Zero horizontal padding keeps it full width, so TextAlign.Center centres it
        // across the card.
        Text(
            text = stringResource(R.string.tickets_ulp_entry_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = TicketsSDKTheme.spacings.small
                ),
            style = TicketsSDKTheme.typography.titleMedium.copy(
                letterSpacing = 0.02.sp
            ),
            color = TicketsSDKTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The preview passes a no-op click handler.
 */
@Preview(showBackground = true)
@Composable
private fun UlpEntryCardPreview() {
    TicketsSDKTheme {
        UlpEntryCard(onExploreClick = {})
    }
}
