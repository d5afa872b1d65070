/*
 * Builds the card body shown when no tickets are available to assign: a padded, full-width row
 * with a 24 dp unavailable icon, an 8 dp gap and a dark title-small message. The private lambda
 * holds the layout. cardContent wraps it once through composableLambdaInstance, so callers that
 * take a ColumnScope content slot get the same instance each time they read this object.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R

object ComposableSingletonsNoTicketsAvailable {
    /**
     * The receiver is ColumnScope, so this can only be passed where a column-style content slot is
     * expected. Its own children are placed by the Row below.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.drawable.unavailable),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) comes from the Row's scope and gives the text all the width left after
            // the icon and spacer. A long message therefore wraps instead of pushing the icon out
            // of the row.
            Text(
                text = stringResource(id = R.string.tickets_assign_no_tickets_available),
                modifier = Modifier.weight(1f),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )
        }
    }

    /**
     * This is created when the object is first accessed. Because it is internal, only code in the
     * same module can pass it as card content.
     */
    internal val cardContent: @Composable (ColumnScope.() -> Unit) = composableLambdaInstance(
        1830053585,
        false,
        content
    ) as @Composable (ColumnScope.() -> Unit)
}
