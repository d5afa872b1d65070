package com.dranotix.tickets.event_tickets.installments.webview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * The title of the installments screen's top bar.
 */
@Composable
internal fun Tickets() {
    Text(text = stringResource(R.string.tickets_title))
}
