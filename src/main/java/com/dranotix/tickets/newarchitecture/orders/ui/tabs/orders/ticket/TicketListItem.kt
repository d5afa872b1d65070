/*
 * Renders one ticket card in the orders list as a vertical column: a header row with the title
 * and, for scanned tickets, a pill pushed to the right edge, then a divider, the info section, an
 * optional upgraded banner and an optional status section. User actions from the status section go
 * out as OrdersViewModel intents through onActionClick. Colours, spacings and typography all come
 * from TicketsSDKTheme, so every preview wraps its content in that theme. Callers that need the
 * card's measured height pass onSizeChanged.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSection
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSection
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Builds the card from a single TicketUIItem, with no state of its own, so recomposing with a new
 * ticket fully redraws it.
 */
@Composable
internal fun TicketListItem(
    ticket: TicketUIItem,
    onActionClick: (OrdersViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier,
    onSizeChanged: ((Int) -> Unit)? = null
){
    // The caller's modifier is applied before the background and size listener. The callback gets
    // the height in pixels, not dp, after each size change; passing null skips the report.
    Column(
        modifier = modifier
            .background(TicketsSDKTheme.colors.surfaceContainer)
            .onSizeChanged { onSizeChanged?.invoke(it.height) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.padding(horizontal = TicketsSDKTheme.spacings.medium, vertical = TicketsSDKTheme.spacings.small),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = ticket.title,
                modifier = Modifier.testTag("tmsdk_ticket_heading_txt"),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.labelMedium)
            if (ticket.isScanned) {
                // The weighted spacer takes all leftover row width, which pushes the pill to the
                // end. Without it the pill would sit right after the title. It is only added when
                // the ticket is scanned.
                Spacer(modifier = Modifier.weight(1f))
                ScannedStatusPill()
            }
        }
        HorizontalDivider(thickness = 2.dp, color = TicketsSDKTheme.colors.surface)
        TicketListItemInfoSection(ticket.info, Modifier.padding(TicketsSDKTheme.spacings.medium))
        // Comparing with true means anything other than true, including a null if the type allows
        // one, leaves the banner out.
        if (ticket.isUpgraded == true) {
            UpgradedStatusSection()
        }
        // A null status leaves the card with no status section and no way to send actions.
        if (ticket.status != null) {
            TicketListItemStatusSection(ticket.status, onActionClick, modifier = Modifier.padding(2.dp))
        }
    }
}

/**
 * Full-width banner whose surface colour differs from the card's surfaceContainer background, so
 * it reads as a separate strip.
 */
@Composable
private fun UpgradedStatusSection() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.surface)
            .padding(
                horizontal = TicketsSDKTheme.spacings.medium,
                vertical = TicketsSDKTheme.spacings.medium
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.orders_screen_ticket_item_upgraded_status_text),
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.bodySmall
        )
    }
}

/**
 * Border and fill share the same 15dp rounded shape so their corners line up. Padding comes last,
 * so it insets the icon and text inside the drawn pill.
 */
@Composable
private fun ScannedStatusPill() {
    Row(
        modifier = Modifier
            .testTag("tmsdk_scanned_badge")
            .border(
                width = 1.dp,
                color = TicketsSDKTheme.colors.surfaceContainer,
                shape = RoundedCornerShape(15.dp)
            )
            .background(
                color = TicketsSDKTheme.colors.surface,
                shape = RoundedCornerShape(15.dp)
            )
            .padding(
                horizontal = TicketsSDKTheme.spacings.xsmall,
                vertical = TicketsSDKTheme.spacings.xxsmall
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative; the text beside it carries the
        // meaning for screen readers.
        Image(
            painter = painterResource(R.drawable.selected),
            contentDescription = null,
            modifier = Modifier.padding(end = TicketsSDKTheme.spacings.xxsmall)
        )
        Text(
            text = stringResource(R.string.orders_screen_ticket_item_scanned_status_text),
            color = if (isSystemInDarkTheme().not()) {
                TicketsSDKTheme.colors.success
            } else {
                TicketsSDKTheme.colors.onSurface
            },
            style = TicketsSDKTheme.typography.bodySmall
        )
    }
}


/**
 * Two previews render the pill once in light mode and once with night mode, so both branches of
 * the text colour can be checked.
 */
@Preview(name = "Light", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Preview(name = "Dark", showBackground = true, backgroundColor = 0xFF0D1118, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ScannedStatusPillPreview(){
    TicketsSDKTheme {
                ScannedStatusPill()
    }
}

@Preview(showBackground = true)
@Composable
private fun TicketListItemPreview(){
    // The sample is scanned with a non-null status, so it shows the pill and the status section.
    // The upgraded banner is hidden. linkedMapOf keeps the labels in insertion order.
    val sampleTicket = TicketUIItem(
        id = "preview-ticket-list-item",
        title = "SEC 120, ROW 1, SEAT 3",
        isScanned = true,
        isUpgraded = false,
        info = TicketUIItemInfo.LabelledList(
            linkedMapOf(
                "Type" to "Standard Ticket",
                "Section" to "120",
                "Row" to "1",
                "Seat" to "3"
            )
        ),
        status = TicketStatusUIItemInfo.TransferPendingTo("someone@mail.example", "1")
    )
    TicketsSDKTheme {
        TicketListItem(
            ticket = sampleTicket,
            onActionClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun TicketListItemUpgradedPreview(){
    // This sample takes the opposite branches: no pill, the upgraded banner shown and no status
    // section, because status is null.
    val sampleUpgradedTicket = TicketUIItem(
        id = "preview-ticket-list-item-upgraded",
        title = "SEC 120, ROW 1, SEAT 3",
        isScanned = false,
        isUpgraded = true,
        info = TicketUIItemInfo.LabelledList(
            linkedMapOf(
                "Type" to "Standard Ticket",
                "Section" to "120",
                "Row" to "1",
                "Seat" to "3"
            )
        ),
        status = null
    )
    TicketsSDKTheme {
        TicketListItem(
            ticket = sampleUpgradedTicket,
            onActionClick = {}
        )
    }
}
