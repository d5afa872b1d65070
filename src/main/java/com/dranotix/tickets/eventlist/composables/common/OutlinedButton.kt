/*
 * Draws a button styled as an outline from a filled Material3 Button: the container takes the
 * theme's onPrimary color, while the 1dp border and the content take its primary color, and
 * optional icons sit on either side of the label.
 */
package com.dranotix.tickets.eventlist.composables.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun OutlinedButton(
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    text: String,
    trailingIcon: Painter? = null,
    onClick: () -> Unit
) {
    // heightIn sets only a minimum of 44dp, so the button can still grow taller, for example with
    // larger font scaling.
    Button(
        modifier = modifier.heightIn(min = 44.dp),
        shape = RoundedCornerShape(4.dp),
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.onPrimary,
            contentColor = TicketsSDKTheme.colors.primary
        ),
        border = BorderStroke(1.dp, TicketsSDKTheme.colors.primary),
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each icon is drawn only when its painter is non-null, with run passing the
                // painter as this; a null contentDescription leaves the label text as the button's
                // only spoken name.
                leadingIcon?.run { Icon(painter = this, contentDescription = null) }
                Text(text = text)
                trailingIcon?.run { Icon(painter = this, contentDescription = null) }
            }
        }
    )
}
