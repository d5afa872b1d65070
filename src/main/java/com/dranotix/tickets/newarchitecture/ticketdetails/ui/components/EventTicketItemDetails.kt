/*
 * Renders the details block under an event ticket, switching content on the selected tab. The
 * Tickets tab shows optional level info, the section/row/seat row and an optional way-finding
 * portal. Any other tab shows the voucher's added value as a formatted currency string. Two
 * preview functions render the component for each tab across several devices and font scales.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.EventTicketItemLevel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

import java.text.DecimalFormat

/**
 * ticket item details component with the ticket information, it can show
 * [EventTicketItemLevel] and [EventTicketItemSectionRowSeat]
 *
 * @param selectedTab tickets or vouchers
 * @param ui voucher information
 * @param ticketUIItem The TicketUIItem object containing the ticket information.
 * @param onWayFindingClick The callback function that is invoked when the way-finding is clicked.
 */
@Composable
fun EventTicketItemDetails(
    selectedTab: TicketTabs,
    ui: VoucherUI? = null,
    ticketUIItem: TicketUIItem,
    onWayFindingClick: () -> Unit
) {
    // Full-width column on the surface-container-variant colour, so every branch below shares the
    // same background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.surfaceContainerVariant)
    ) {
        // The divider is drawn for both tabs, inset horizontally and separated from the content
        // above by the extra-large top spacing.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
                .padding(top = TicketsSDKTheme.spacings.xlarge),
            color = TicketsSDKTheme.colors.outline
        )

        // Only TicketTabs.Tickets takes this branch. Any other tab value falls through to the
        // voucher text, which reads only `ui`.
        if (selectedTab == TicketTabs.Tickets) {
            val venueDetails = ticketUIItem.venueInfo.venueDetails

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TicketsSDKTheme.spacings.small)
            )

            // Level info needs both the flag and non-null venue details. Reading the details into
            // a local val lets the null check smart-cast it for the call below.
            if (ticketUIItem.venueInfo.shouldShowLevelInfo && venueDetails != null) {
                EventTicketItemLevel(
                    venueDetails,
                    false
                )
                // This spacer sits inside the condition, so the extra gap appears only when a
                // level row was drawn.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = TicketsSDKTheme.spacings.xsmall)
                )
            }

            EventTicketItemSectionRowSeat(ticketUIItem = ticketUIItem)

            // The portal is omitted when the entry gate is an empty string, and then the
            // way-finding callback is never wired.
            if (ticketUIItem.venueInfo.wayfinding.entryGate.isNotEmpty()) {
                EventTicketItemPortal(
                    wayfinding = ticketUIItem.venueInfo.wayfinding,
                    onWayFindingClick = onWayFindingClick,
                    modifier = Modifier
                        .then(Modifier.padding(TicketsSDKTheme.spacings.medium))
                        .then(Modifier.fillMaxWidth())
                )
            }
        } else {
            val amount = ui?.displayInfo?.amount.orEmpty().toDoubleOrNull()
            val formattedAmount = amount?.let {
                // The pattern always keeps two decimals, e.g. "5" becomes "5.00" and "0.5" becomes
                // "0.50". The decimal separator follows the default locale's symbols.
                val formatter = DecimalFormat("0.00")
                formatter.format(it)
            } ?: ""

            // The symbol and the amount are passed as format arguments, and a missing symbol is
            // passed as "".
            Text(
                text = stringResource(
                    id = R.string.tickets_vouchers_added_value,
                    ui?.displayInfo?.symbol ?: "",
                    formattedAmount
                ),
                modifier = Modifier.padding(
                    vertical = TicketsSDKTheme.spacings.small,
                    horizontal = TicketsSDKTheme.spacings.medium
                ),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.headingSmall
            )
        }
    }
}

/**
 * Each stacked annotation adds a preview variant: system UI shown, plain, another device, and
 * doubled font scale.
 */
@Preview(
    group = "Ticket Item Details",
    showBackground = true,
    showSystemUi = true,
    device = V_DEVICE
)
@Preview(group = "Ticket Item Details", showBackground = true, device = V_DEVICE)
@Preview(group = "Ticket Item Details", showBackground = true, device = I_PHONE_DEVICE)
@Preview(
    group = "Ticket Item Details",
    showBackground = true,
    device = I_PHONE_DEVICE,
    fontScale = 2f
)
@Composable
fun EventTicketItemDetailsPreview(
    @PreviewParameter(limit = 5, provider = TicketUIPreviewParameterProvider::class) ticket: TicketUI
) {
    TicketsSDKTheme {
        // first() throws NoSuchElementException if the provided ticket has no items or the first
        // item has no vouchers. The voucher passed here is ignored on the Tickets tab.
        EventTicketItemDetails(
            selectedTab = TicketTabs.Tickets,
            ui = ticket.ticketUIItems.first().vouchers.first(),
            ticketUIItem = ticket.ticketUIItems.first(),
            onWayFindingClick = { })
    }
}

@Preview(
    group = "Ticket Item Details",
    showBackground = true,
    showSystemUi = true,
    device = V_DEVICE
)
@Preview(group = "Ticket Item Details", showBackground = true, device = V_DEVICE)
@Preview(group = "Ticket Item Details", showBackground = true, device = I_PHONE_DEVICE)
@Preview(
    group = "Ticket Item Details",
    showBackground = true,
    device = I_PHONE_DEVICE,
    fontScale = 2f
)
/**
 * limit = 1 renders only the provider's first TicketUI for the voucher tab.
 */
@Composable
fun EventTicketItemDetailsVoucherPreview(
    @PreviewParameter(
        limit = 1,
        provider = TicketUIPreviewParameterProvider::class,
    ) voucher: TicketUI
) {
    TicketsSDKTheme {
        // Both `ui` and `ticketUIItem` come from the first ticket item. Only `ui` affects the
        // voucher branch.
        EventTicketItemDetails(
            selectedTab = TicketTabs.Vouchers,
            ui = voucher.ticketUIItems.first().vouchers.first(),
            ticketUIItem = voucher.ticketUIItems.first(),
            onWayFindingClick = { },

            )
    }
}
