/*
 * Lays out an order's tickets in a start-aligned column with medium spacing, with a resale banner
 * on top when hasAnySoldTicket holds. Action clicks from each row are passed on unchanged as
 * view-model intents, and each row's reported height is tagged with its ticket id.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ResaleBanner
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun OrderTicketsList(
    tickets: List<TicketUIItem>,
    onTicketActionClick: (intent: OrdersViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier,
    onTicketSizeChanged: ((ticketId: String, height: Int) -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // The banner is shown at most once, above every ticket row.
        if (tickets.hasAnySoldTicket()) {
            ResaleBanner()
        }
        // With a null onTicketSizeChanged, size reports are dropped; an empty list renders no
        // rows.
        tickets.forEach { ticket ->
            TicketListItem(
                ticket = ticket,
                onActionClick = onTicketActionClick,
                onSizeChanged = { size -> onTicketSizeChanged?.invoke(ticket.id, size) }
            )
        }
    }
}
