/*
 * Supplies a button's content as a Compose lambda object: invoking it with the button's RowScope
 * lays out an optional icon followed by the label, centered in its own Row. The RowScope it
 * receives is not used, because the inner Row does the arranging.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class DependantSectionButtonContent(
    private val confirmButtonIcon: Int?,
    private val confirmButtonText: String
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(buttonScope: RowScope) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no icon resource, the Row holds only the text and the 8 dp spacer is skipped as
            // well, so no gap comes before the label.
            confirmButtonIcon?.let { iconRes ->
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = confirmButtonText,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
