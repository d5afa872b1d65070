/*
 * Lays out the header row of one order: a text column that takes the spare width, a small spacer,
 * then an options icon button, followed by seven previews. The showOrderId flag decides two
 * things: which title lines appear, and whether the button gets an accessibility label that
 * includes the id. ticketsAmount only picks between the singular string and the formatted count
 * string. The click lambda goes straight to the button, so the caller owns whatever the options
 * action does.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Order detail header, which looks like:
 *
 *      2 Tickets
 */
@Composable
fun OrderHeader(
    orderId: String,
    showOrderId: Boolean,
    ticketsAmount: Int,
    onOrderMoreActionsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Centering vertically keeps the button level with the text block, whether that block is one
    // line or two.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes this column take only the width left after the spacer and button are
        // measured. A long order id therefore wraps inside the column instead of squeezing the
        // button, which the very long id preview exercises.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only a count of exactly 1 takes the singular string, which has no argument. Any
            // other value, including 0 or a negative number, takes the formatted string with the
            // count inserted, so 0 reads in the plural form.
            val ticketsTitle =
                if (ticketsAmount == 1)
                    stringResource(R.string.orders_screen_order_content_header_title_two_single)
                else
                    stringResource(R.string.orders_screen_order_content_header_title_two, ticketsAmount)
            // With the id shown, the id becomes the large title and the ticket count drops to a
            // smaller secondary line. The header test tag sits on whichever text is the large
            // title, so tests find it in both branches.
            if (showOrderId) {
                Text(
                    stringResource(R.string.orders_screen_order_content_header_title_one, orderId),
                    modifier = Modifier.testTag("tmsdk_order_header_txt"),
                    style = TicketsSDKTheme.typography.titleLarge,
                    color = TicketsSDKTheme.colors.onSurface
                )
                Text(
                    ticketsTitle,
                    modifier = Modifier.padding(bottom = TicketsSDKTheme.spacings.small),
                    style = TicketsSDKTheme.typography.bodySmall,
                    color = TicketsSDKTheme.colors.secondary
                )
            } else {
                Text(
                    ticketsTitle,
                    modifier = Modifier.testTag("tmsdk_order_header_txt"),
                    style = TicketsSDKTheme.typography.titleLarge,
                    color = TicketsSDKTheme.colors.onSurface
                )
            }
        }
        // Keeps a minimal gap so wrapped title text never touches the button.
        Spacer(Modifier.width(TicketsSDKTheme.spacings.xxsmall))
        IconButton(
            onClick = onOrderMoreActionsClick,
            modifier = Modifier
                .padding(TicketsSDKTheme.spacings.xsmall)
                .testTag("tmsdk_order_options_btn")
        ) {
            // The label includes the order id only when the id is shown; otherwise
            // contentDescription is null and the icon carries no spoken label.
            Icon(
                painter = painterResource(R.drawable.options),
                contentDescription =
                    if (showOrderId)
                        stringResource(
                            R.string.orders_screen_order_content_more_options_button_content_description,
                            orderId
                        )
                    else
                        null
            )
        }
    }
}

/**
 * Each preview wraps the header in the theme and a preview background, because the header reads
 * its spacing, typography and colors from TicketsSDKTheme.
 */
@PreviewTickets
@Composable
private fun OrderHeaderWithOrderIdSingleTicketPreview() {
    TicketsSDKTheme {
        PreviewBackground {
            OrderHeader(
                orderId = "TOUR-12345457899",
                showOrderId = true,
                ticketsAmount = 1,
                onOrderMoreActionsClick = {}
            )
        }
    }
}

@PreviewTickets
@Composable
private fun OrderHeaderWithOrderIdMultipleTicketsPreview() {
    TicketsSDKTheme {
        PreviewBackground {
            OrderHeader(
                orderId = "TOUR-12345457899",
                showOrderId = true,
                ticketsAmount = 2,
                onOrderMoreActionsClick = {}
            )
        }
    }
}

@PreviewTickets
@Composable
private fun OrderHeaderWithOrderIdVeryLongOrderIdPreview() {
    TicketsSDKTheme {
        PreviewBackground {
            OrderHeader(
                orderId = "TOUR-12345457899-VERY-LONG-ORDER-ID-THAT-SHOULD-NOT-BREAK-THE-LAYOUT",
                showOrderId = true,
                ticketsAmount = 1,
                onOrderMoreActionsClick = {}
            )
        }
    }
}

/**
 * With showOrderId false the orderId argument is never read, so only the single large ticket-count
 * line renders.
 */
@PreviewTickets
@Composable
private fun OrderHeaderWithoutOrderIdSingleTicketPreview() {
    TicketsSDKTheme {
        PreviewBackground {
            OrderHeader(
                orderId = "TOUR-12345457899",
                showOrderId = false,
                ticketsAmount = 1,
                onOrderMoreActionsClick = {}
            )
        }
    }
}

@PreviewTickets
@Composable
private fun OrderHeaderWithoutOrderIdMultipleTicketsPreview() {
    TicketsSDKTheme {
        PreviewBackground {
            OrderHeader(
                orderId = "TOUR-12345457899",
                showOrderId = false,
                ticketsAmount = 3,
                onOrderMoreActionsClick = {}
            )
        }
    }
}

/**
 * A count of 0 is not 1, so it renders through the formatted plural string as "0" under the id.
 */
@PreviewTickets
@Composable
private fun OrderHeaderZeroTicketsPreview() {
    TicketsSDKTheme {
        PreviewBackground {
            OrderHeader(
                orderId = "TOUR-12345457899",
                showOrderId = true,
                ticketsAmount = 0,
                onOrderMoreActionsClick = {}
            )
        }
    }
}

/**
 * 999 checks that a three-digit count fits on the small secondary line beneath the id.
 */
@PreviewTickets
@Composable
private fun OrderHeaderVeryLargeTicketCountPreview() {
    TicketsSDKTheme {
        PreviewBackground {
            OrderHeader(
                orderId = "TOUR-12345457899",
                showOrderId = true,
                ticketsAmount = 999,
                onOrderMoreActionsClick = {}
            )
        }
    }
}
