/*
 * Shows a modal bottom sheet with a centred title, a tracking section whose warning text embeds
 * the given tracking number, and a full-width action button. The composable holds no state of its
 * own. The caller supplies the number and two callbacks: onTrackingInfoClick runs when the button
 * row is tapped, and onDismiss runs when the sheet is dismissed. Two previews render the sheet
 * with a sample number over different preview backgrounds.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The opt-in is required because ModalBottomSheet is marked as experimental Material3 API.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun TrackingUPSBottomSheet(
    trackingNumber: String,
    onTrackingInfoClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // The sheet keeps no visibility flag, so it stays on screen for as long as the caller keeps
    // composing it; onDismiss is how the caller learns that the user closed it.
    ModalBottomSheet(
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
        onDismissRequest = onDismiss,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.orders_screen_more_info),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = TicketsSDKTheme.typography.titleMedium
            )
            // The top padding separates the divider from the title above it. The divider below the
            // tracking section has no padding, so it sits directly under that section's bottom
            // padding.
            HorizontalDivider(
                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant
            )
            Column(
                modifier =
                Modifier.padding(
                    start = TicketsSDKTheme.spacings.medium,
                    top = TicketsSDKTheme.spacings.xlarge,
                    end = TicketsSDKTheme.spacings.medium,
                    bottom = TicketsSDKTheme.spacings.xxxlarge
                )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription makes accessibility services skip the icon,
                    // leaving the neighbouring text to carry the meaning.
                    Icon(painter = Icons.pair, contentDescription = null)
                    Text(
                        text = stringResource(R.string.orders_screen_bottom_sheet_ups_tracking),
                        modifier = Modifier.padding(start = TicketsSDKTheme.spacings.xsmall),
                        style = TicketsSDKTheme.typography.titleMedium
                    )
                }
                // The formatted string resource receives trackingNumber as its format argument, so
                // the number appears inside the translated sentence rather than being appended to
                // it.
                Text(
                    text = stringResource(
                        R.string.orders_screen_bottom_sheet_ups_tracking_warning,
                        trackingNumber
                    ),
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.medium),
                    style = TicketsSDKTheme.typography.bodyMedium
                )
            }
            HorizontalDivider(
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant
            )
            // Modifier order matters here. Padding comes first, so it stays outside the coloured
            // and clickable area. Clip comes before background and clickable, so both the fill and
            // the touch ripple follow the 4.dp rounded corners.
            Row(
                modifier = Modifier
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium,
                        bottom = 40.dp
                    )
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = TicketsSDKTheme.colors.primary)
                    .fillMaxWidth()
                    .clickable { onTrackingInfoClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The explicit onPrimary colour keeps the label readable against the
                // primary-coloured background set on the row.
                Text(
                    text = stringResource(R.string.orders_screen_bottom_sheet_ups_track_package),
                    modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
                    color = TicketsSDKTheme.colors.onPrimary,
                )
            }
        }

    }
}

/**
 * backgroundColor takes an ARGB value, and the leading FF makes it opaque.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF7F7F7)
@Composable
fun TrackingUPSBottomSheetPreview() {
    TicketsSDKTheme {
        Surface {
            Scaffold {
                Column(modifier = Modifier.fillMaxSize()) {
                    // After the named trackingNumber, the two empty lambdas fill
                    // onTrackingInfoClick and onDismiss in that order, so taps do nothing in the
                    // preview.
                    TrackingUPSBottomSheet(
                        trackingNumber = "1Z999999999",
                        {},
                        {})
                }
            }
        }
    }
}

/**
 * This preview differs from the one above only in its background colour; both wrap the sheet in
 * the same TicketsSDKTheme call.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun TrackingUPSBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        Surface {
            Scaffold {
                Column(modifier = Modifier.fillMaxSize()) {
                    TrackingUPSBottomSheet(
                        trackingNumber = "1Z999999999",
                        {},
                        {})
                }
            }
        }
    }
}
