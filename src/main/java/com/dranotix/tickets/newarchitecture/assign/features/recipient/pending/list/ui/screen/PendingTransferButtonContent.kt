package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of the pending transfer's decline button. */
@Composable
internal fun RowScope.DeclineButtonContent(text: String) {
    Text(text = text, style = MaterialTheme.typography.labelLarge)
}

/** The label of the pending transfer's accept button. */
@Composable
internal fun RowScope.AcceptButtonContent(text: String) {
    Text(text = text, style = MaterialTheme.typography.labelLarge)
}
