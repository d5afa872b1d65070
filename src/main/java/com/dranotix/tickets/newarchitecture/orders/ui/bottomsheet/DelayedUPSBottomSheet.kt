/*
 * Builds a modal sheet that warns about a delayed UPS delivery and offers one contact button. The
 * sheet holds no state of its own. A dismiss gesture goes to onDismiss, and a tap on the button
 * only calls onContactClick, so the caller decides whether the sheet also closes. From top to
 * bottom it stacks a centred header, a divider, an icon-and-title row with the warning text, a
 * second divider, and a full-width button.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The sheet of a delayed UPS delivery: a warning and a button that opens the fan support contact
 * page. Like the tracking sheet, the caller owns whether it is shown.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun DelayedUPSBottomSheet(
    onContactClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // No sheetState is passed, so the sheet uses the default remembered state. onDismissRequest is
    // only a request: the caller has to stop composing this function to remove the sheet.
    ModalBottomSheet(
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
        onDismissRequest = onDismiss,
    ) {
        // The column fills the sheet's width so that the header Text can centre itself with align.
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.orders_screen_more_info),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = TicketsSDKTheme.typography.titleMedium
            )
            // This divider has top padding only, so it runs edge to edge, unlike the padded block
            // below it.
            HorizontalDivider(
                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant
            )
            // Only this block is inset from the sheet edges, so both dividers around it span the
            // full width.
            Column(
                modifier =
                Modifier.padding(
                    start = TicketsSDKTheme.spacings.medium,
                    top = TicketsSDKTheme.spacings.xlarge,
                    end = TicketsSDKTheme.spacings.medium,
                    bottom = TicketsSDKTheme.spacings.xxxlarge
                )
            ) {
                // CenterVertically keeps the icon level with the title, even if the title wraps
                // onto more lines.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription makes accessibility services skip the icon, and
                    // the title next to it carries the meaning.
                    Icon(painter = Icons.delayedDelivery, contentDescription = null)
                    Text(
                        text = stringResource(R.string.orders_screen_bottom_sheet_ups_delayed),
                        modifier = Modifier.padding(start = TicketsSDKTheme.spacings.xsmall),
                        style = TicketsSDKTheme.typography.titleMedium
                    )
                }
                // The top padding spaces the warning from the icon row, not from the top of the
                // block.
                Text(
                    text = stringResource(R.string.orders_screen_bottom_sheet_ups_delayed_warning),
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.medium),
                    style = TicketsSDKTheme.typography.bodyMedium
                )
            }
            // This divider has no padding, so the button row's own top padding sets the gap below
            // it.
            HorizontalDivider(
                thickness = 2.dp,
                color = TicketsSDKTheme.colors.surfaceVariant
            )
            // Modifier order matters here. Padding comes before clip and background, so the margin
            // stays unfilled and only the inner area is rounded and coloured. clickable comes
            // last, so the touch area and ripple match that rounded, filled box and not the
            // margin. The bottom margin is a fixed 40.dp rather than a theme spacing.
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
                    .clickable { onContactClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Row has no height of its own, so the vertical padding on this text sets the
                // button's height.
                Text(
                    text = stringResource(R.string.orders_screen_bottom_sheet_contact_fan_support),
                    modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
                    color = TicketsSDKTheme.colors.onPrimary,
                )
            }
        }
    }
}
