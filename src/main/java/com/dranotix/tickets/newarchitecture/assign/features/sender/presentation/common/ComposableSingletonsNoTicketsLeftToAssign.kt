/*
 * Builds the card body shown when a group assignment has no tickets left to assign: one centred,
 * grey, title-small message in a padded, full-width row. As in the other singleton objects, the
 * private lambda holds the layout, and cardContent exposes a single composableLambdaInstance
 * wrapper of it for ColumnScope content slots.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R

object ComposableSingletonsNoTicketsLeftToAssign {
    private val content: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The row has no icon, so weight(1f) makes the text span the full row width, and that
            // is what lets TextAlign.Center centre it. Arrangement.Start on its own would leave a
            // narrower text at the left edge.
            Text(
                text = stringResource(id = R.string.tickets_group_assign_no_tickets_left_assign),
                modifier = Modifier.weight(1f),
                color = Color(android.graphics.Color.parseColor("#646464")),
                style = MaterialTheme.typography.titleSmall,
                textAlign = TextAlign.Center
            )
        }
    }

    internal val cardContent: @Composable (ColumnScope.() -> Unit) = composableLambdaInstance(
        1428364533,
        false,
        content
    ) as @Composable (ColumnScope.() -> Unit)
}
