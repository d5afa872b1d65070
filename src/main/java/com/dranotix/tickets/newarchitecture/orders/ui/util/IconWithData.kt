/*
 * Renders an icon described by an IconData, either a single painter or a badged composite via
 * CompositeIcon, and wraps it in a clickable IconButton only when a click handler is set. Two
 * previews show the badged clickable case and the plain one.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.util

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Display icon.
 *
 * If `onClick` is present then displays an [IconButton] otherwise just the icon.
 *
 * If `badge` is present then paints a small badge over the `main` icon.
 *
 * See [IconData] for more details.
 */
@Composable
internal fun IconWithData(
    iconData: IconData,
    modifier: Modifier = Modifier
) {
    val onClick = iconData.onClick

    // Held as a composable lambda so the same drawing can be invoked directly or passed as the
    // button's content.
    val icon = @Composable {
        val badge = iconData.badge
        if (badge != null) {
            CompositeIcon(iconData.main(), badge(), iconData.tint?.invoke(), iconData.contentDescription, modifier)
        } else {
            // With no tint, this falls back to the ambient content color, which inside IconButton
            // is the button's color.
            Icon(iconData.main(), iconData.contentDescription, modifier, iconData.tint?.invoke() ?: LocalContentColor.current)
        }
    }

    if (onClick == null) {
        icon()
    } else {
        // The test tag is set only on the button path, so a non-clickable icon ignores
        // IconData.testTag, while the caller's modifier always lands on the icon itself.
        val testTagModifier = iconData.testTag?.let { Modifier.testTag(it) } ?: Modifier
        IconButton(
            onClick = { onClick() },
            modifier = Modifier.padding(TicketsSDKTheme.spacings.xsmall).then(testTagModifier),
            content = icon
        )
    }
}

@Preview
@Composable
fun IconWithDataPreview() {
    IconWithData(
        IconData(
            main = { rememberVectorPainter(Icons.Default.Info) },
            badge = { rememberVectorPainter(Icons.Default.AddCircle) },
            onClick = {},
            contentDescription = "Info icon with a badge"
        )
    )
}

@Preview
@Composable
fun IconWithDataWithoutBadgePreview() {
    IconWithData(
        IconData(
            main = { rememberVectorPainter(Icons.Default.Info) },
            contentDescription = "Info icon without a badge"
        )
    )
}
