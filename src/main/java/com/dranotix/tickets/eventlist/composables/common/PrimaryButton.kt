/*
 * Two composables draw a filled primary button. Both wrap a Material 3 Button with a 44 dp minimum
 * height, 4 dp rounded corners, and container and content colors taken from TicketsSDKTheme.colors
 * primary and onPrimary. PrimaryButton lays out an optional leading icon, a text label and an
 * optional trailing icon in a Row. CustomPrimaryButton puts the caller's RowScope content in the
 * same Row. In both, onClick is passed straight to Button.
 */
package com.dranotix.tickets.eventlist.composables.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    text: String,
    trailingIcon: Painter? = null,
    onClick: () -> Unit
) {
    // heightIn sets only a minimum, so wrapped text or large icons can still make the button
    // taller than 44 dp.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 44.dp),
        shape = RoundedCornerShape(4.dp),
        colors =ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.primary,
            contentColor = TicketsSDKTheme.colors.onPrimary
        ),
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // A null icon adds no child, so spacedBy leaves no 8 dp gap for it; with both
                // icons absent the Row holds the text alone.
                if (leadingIcon != null) {
                    // The null contentDescription leaves the icon undescribed, so accessibility
                    // services announce only the text label.
                    Icon(
                        painter = leadingIcon,
                        contentDescription = null,
                    )
                }
                Text(
                    text = text,
                )
                if (trailingIcon != null) {
                    Icon(
                        painter = trailingIcon,
                        contentDescription = null,
                    )
                }
            }
        }
    )
}

@Composable
fun CustomPrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The styling here repeats PrimaryButton's; changing one without the other makes the two
    // buttons look different.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 44.dp),
        shape = RoundedCornerShape(4.dp),
        colors =ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.primary,
            contentColor = TicketsSDKTheme.colors.onPrimary
        ),
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // The content runs in the Row's RowScope, so callers can use weight or align, and
                // the 8 dp spacing falls between each child they emit.
                content()
            }
        }
    )
}
