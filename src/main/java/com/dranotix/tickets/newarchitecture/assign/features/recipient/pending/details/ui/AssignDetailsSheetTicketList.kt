/*
 * Lists the tickets of a pending assign transfer in a padded column, with one PendingTicketItem
 * per ticket showing its title and a status line. The status line depends on each ticket's
 * isDependant flag. An empty ticket list gives an empty column.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails

import java.util.Locale

private class AssignDetailsSheetTicketList(
    private val assignDetails: PendingTransferDetails.Assign,
    private val defaultStatusText: String,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            assignDetails.tickets.forEach { ticket ->
                val title = ticket.title
                val statusText =
                    if (ticket.isDependant) {
                        stringResource(
                            R.string.tickets_assign_assigned_to_your_dependant,
                            defaultStatusText.uppercase(Locale.ROOT),
                        )
                    } else {
                        // Tickets that are not for a dependant all share this one fixed text,
                        // which takes no argument.
                        stringResource(R.string.tickets_assign_assigned_to_you)
                    }

                PendingTicketItem(title, statusText)
            }
        }
    }
}
