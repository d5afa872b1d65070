/*
 * Renders the pending transfers and invites in a Scaffold whose top bar takes its title and close
 * icon from ComposableSingletonsPendingTransferAssignsScreen. The two PendingTransfer cases are
 * reduced to the same PendingTransferItem arguments (image, title, place line and ticket count).
 * Tapping a row passes the original transfer object back through onClick, so the caller can still
 * tell an Assign from an Invite.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

/**
 * The full-screen list of tickets waiting for the user: one row per assign or transfer invite; a
 * tap hands the transfer to onClick, and the close icon calls onComplete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PendingTransfersAssignsScreen(
    pendingTransfers: List<PendingTransfer>,
    onClick: (PendingTransfer) -> Unit,
    onComplete: () -> Unit,
) {
    // The inner padding from the Scaffold is applied to the LazyColumn so that the first rows are
    // not drawn under the top app bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsPendingTransferAssignsScreen.title,
                navigationIcon = {
                    IconButton(onClick = onComplete, content = ComposableSingletonsPendingTransferAssignsScreen.closeIcon)
                }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is given, so rows are identified by their position in the list. The place
            // line keeps only the non-null parts: venue "Arena" with a null city gives "Arena",
            // and both null give an empty line. Invite rows turn a null image into an empty string
            // and always pass 0 tickets.
            items(pendingTransfers) { transfer ->
                when (transfer) {
                    is PendingTransfer.Assign -> PendingTransferItem(
                        icon = transfer.imageUrl,
                        eventTitle = transfer.eventTitle,
                        eventInfo = listOfNotNull(transfer.venueName, transfer.city).joinToString(", "),
                        tickets = transfer.ticketCount,
                        onClick = { onClick(transfer) },
                    )

                    is PendingTransfer.Invite -> PendingTransferItem(
                        icon = transfer.eventImageUrl.orEmpty(),
                        eventTitle = transfer.eventName,
                        eventInfo = listOfNotNull(transfer.eventVenueName, transfer.eventVenueCityName).joinToString(", "),
                        tickets = 0,
                        onClick = { onClick(transfer) },
                    )
                }
            }
        }
    }
}
