/*
 * Holds the title and close icon lambdas for the pending transfers screen as shared object values.
 * Both take their color from TicketsSDKTheme, so they must compose inside that theme.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Suppress("ClassName")
internal object ComposableSingletonsPendingTransferAssignsScreen {
    /**
     * It takes no receiver, so it fits any composable slot that takes no arguments.
     */
    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = R.string.pending_transfers,
            ),
            color = TicketsSDKTheme.colors.primary,
            style = MaterialTheme.typography.titleLarge,
        )
    }
    /**
     * The "Back" description is a fixed literal rather than a string resource, so screen readers
     * never hear it translated.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Back",
            tint = TicketsSDKTheme.colors.primary,
        )
    }
}
