/*
 * Lays out one row: a 20 dp icon, an 8 dp gap, then the title above the status line, all centred
 * vertically.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * One ticket of an assign waiting for the user: a ticket icon, its title and its status line.
 */
@Composable
internal fun PendingTicketItem(title: String, statusText: String) {
    // Fills the width, with 8 dp above and below each row to space stacked items apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // two texts.
        Image(
            painter = painterResource(R.drawable.ticket),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column {
            // The text colours are fixed values rather than theme colours, so they stay the same
            // under any theme; only the type styles come from MaterialTheme.
            Text(text = title, color = Color(0xFF121212), style = MaterialTheme.typography.titleSmall)
            Text(text = statusText, color = Color(0xFF646464), style = MaterialTheme.typography.bodySmall)
        }
    }
}
