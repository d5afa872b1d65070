/*
 * Renders one status row of a ticket list item: an optional circular leading icon, the status text
 * taken from a string resource, and an optional run of tappable action icons with thin dividers
 * between them. All content comes from a TicketStatusUIItemInfo. Taps on action icons are not
 * handled here; they become OrdersViewModel intents passed back through onActionClick. The rest of
 * the file holds previews that render the section for several status kinds inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketStatusUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconWithData
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Builds a single Row with surface background and start padding, then emits the leading icon, the
 * text and the action icons in that order. The caller owns what an intent does; this function only
 * forwards it.
 */
@Composable
internal fun TicketListItemStatusSection(
    status: TicketStatusUIItemInfo,
    onActionClick: (OrdersViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier
            .background(TicketsSDKTheme.colors.surface)
            .padding(start = TicketsSDKTheme.spacings.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading icon appears only when statusIcon is non-null. Its circle color uses the
        // status's own color lambda when given, else the forced-light secondary color.
        status.statusIcon?.let { iconWithData ->
            val backgroundColor =
                status.backgroundColor?.invoke() ?: TicketsSDKTheme.colors.forceLight().secondary
            IconWithData(
                iconWithData,
                Modifier
                    .padding(end = TicketsSDKTheme.spacings.xsmall)
                    .size(24.dp)
                    .background(
                        backgroundColor,
                        shape = CircleShape
                    )
                    .padding(TicketsSDKTheme.spacings.xxsmall)
            )
        }
        // formatArgs is spread into stringResource so the resource's placeholders get filled.
        // weight(1f) lets the text take all space left over, which pushes the action icons to the
        // row's end.
        Text(
            text = stringResource(status.text.resId, *status.text.formatArgs.toTypedArray()),
            modifier = Modifier
                .testTag("tmsdk_ticket_status_txt")
                .weight(1f)
                .padding(vertical = TicketsSDKTheme.spacings.medium),
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.bodySmall
        )
        // actionIcon may contain null entries; those draw no icon, but the divider check below
        // still runs for their index. With three entries, lastIndex is 2, so dividers follow
        // indexes 0 and 1 and none follows the last.
        status.actionIcon?.forEachIndexed { index, iconWithData ->
            iconWithData?.let {
                // The copy replaces the icon's click handler, tint and test tag. The tint is
                // forced to onSurface. Only cancel-listing and edit-listing intents get a test
                // tag; any other intent, or none, gets null.
                IconWithData(
                    iconWithData.copy(
                        onClick = {
                            iconWithData.intent?.let {
                                // Runs only when the icon carries an intent; an icon without one
                                // still draws but a tap does nothing.
                                onActionClick(it)
                            }
                        },
                        tint = { TicketsSDKTheme.colors.onSurface },
                        testTag = when (iconWithData.intent) {
                            is OrdersViewModel.Intent.OnCancelListingClick -> "tmsdk_cancel_listing_btn"
                            is OrdersViewModel.Intent.OnEditListingClick -> "tmsdk_edit_listing_btn"
                            else -> null
                        }
                    ),
                    Modifier.size(18.dp),
                )
            }
            // A divider separates consecutive action icons
            if (index < status.actionIcon.lastIndex) {
                // The divider is fixed at 1dp wide, with its height set by the medium spacing, and
                // uses the info color.
                VerticalDivider(
                    Modifier
                        .padding(0.dp)
                        .width(1.dp)
                        .height(TicketsSDKTheme.spacings.medium),
                    thickness = 1.dp,
                    color = TicketsSDKTheme.colors.info
                )
            }
        }
    }
}

/**
 * Previews pass a no-op onActionClick, so tapping action icons in them has no effect.
 */
@Preview
@Composable
fun TicketListItemStatusSectionPreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.TransferAcceptedTo("John Doe"),
            onActionClick = {}
        )
    }
}

/**
 * A third-party status built from two string arguments, shown to preview a row with an action
 * icon.
 */
@Preview
@Composable
fun TicketListItemStatusSectionWithActionPreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.ThirdPartyInfo.UPS(
                "https://example.com",
                "123456789"
            ),
            onActionClick = {}
        )
    }
}

/**
 * A delayed third-party status built from one string argument, shown to preview the error look.
 */
@Preview
@Composable
fun TicketListItemStatusSectionErrorPreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.ThirdPartyInfo.UPSDelayed(
                "https://example.com"
            ),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.TransferAcceptedTo("John Doe"),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionWithActionDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.ThirdPartyInfo.UPS(
                "https://example.com",
                "123456789"
            ),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionErrorDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.ThirdPartyInfo.UPSDelayed(
                "https://example.com"
            ),
            onActionClick = {}
        )
    }
}

/**
 * Voided is passed as an object, with no arguments.
 */
@Preview
@Composable
fun TicketListItemStatusSectionVoidedPreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.Voided,
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionVoidedDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.Voided,
            onActionClick = {}
        )
    }
}

/**
 * Listed takes a string and two boolean flags, here both true.
 */
@Preview
@Composable
fun TicketListItemStatusSectionListedPreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.Listed("", true, true),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionListedDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.Listed("", true, true),
            onActionClick = {}
        )
    }
}
