/*
 * Renders a ticket's wayfinding banner: an optional VIP strip above an entry-gate row, colored
 * from the wayfinding's own background color when one is set, otherwise from theme colors. A
 * non-null background color is the one switch that enables wayfinding: it makes the whole column
 * clickable and adds an arrow icon. The gate text starts in a heading style, and once a layout
 * reports more than one line, a remembered flag switches it to a more compact title style. Two
 * composables below render the first ticket item's wayfinding both with and without VIP text.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.core.ui.sdk.forceMode
import com.dranotix.core.ui.sdk.colors.isDark
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.tickets.newarchitecture.util.isNearWhite
import com.dranotix.tickets.newarchitecture.util.toOverlayAlpha
import com.dranotix.tickets.newarchitecture.util.toShouldForceDarkMode
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * VIP text is cut to this many characters for display only; the semantics description still
 * carries the full string.
 */
private const val MAX_VIP_TEXT = 20

@Composable
fun EventTicketItemPortal(
    wayfinding: TicketUIItem.Wayfinding,
    onWayFindingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Wayfinding counts as enabled only when the item supplies its own background color, and the
    // same null check picks the colors below.
    val isWayFindingEnabled = wayfinding.backgroundColor != null
    val contentColor: Color
    val backgroundColor: Color
    if (wayfinding.backgroundColor != null) {
        backgroundColor = wayfinding.backgroundColor
        // Content contrasts with the custom background: white text and icon on dark colors, black
        // on light ones.
        contentColor = if (backgroundColor.isDark()) {
            Color.White
        } else Color.Black
    } else {
        // With no custom color, the theme roles are used swapped, with onSurface as the background
        // and surfaceVariant as the content color.
        contentColor = TicketsSDKTheme.colors.surfaceVariant
        backgroundColor = TicketsSDKTheme.colors.onSurface
    }

    // A dark system theme always gets a translucent white border. In light theme, only near-white
    // backgrounds get a faint onSurface border, and any other background gets a transparent one.
    val borderColor = if (isSystemInDarkTheme()) {
        Color.White.copy(0.3f)
    } else if (backgroundColor.isNearWhite()) {
        TicketsSDKTheme.colors.onSurface.copy(0.2f)
    } else Color.Transparent

    // The click handler is attached only when enabled. A null indication means no ripple or press
    // highlight, and the interaction source is remembered so it persists across recompositions.
    val boxModifier = modifier.background(backgroundColor).border(1.dp, borderColor).let {
        if (isWayFindingEnabled) {
            it.clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = onWayFindingClick
            )
        } else it
    }
    Column(
        modifier = boxModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Whitespace-only VIP text counts as blank and skips the strip entirely.
        if (wayfinding.vipText.isNotBlank()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        TicketsSDKTheme.colors.forceMode(
                            isForceDarkMode = backgroundColor.toShouldForceDarkMode()
                        ).surface.copy(alpha = backgroundColor.toOverlayAlpha())
                    )
                    .padding(
                        vertical = 4.dp,
                        horizontal = 0.dp
                    ).semantics(mergeDescendants = false) {
                        contentDescription = wayfinding.vipText
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = wayfinding.vipText.take(MAX_VIP_TEXT),
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = TicketsSDKTheme.typography.labelSmall
                )
            }
        }

        // Once set, this flag is not reset anywhere here, so the compact style stays for as long
        // as this composable remains in composition, even if later gate text would fit on one
        // line.
        val shouldChangeTextSize = remember {
            mutableStateOf(false)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TicketsSDKTheme.spacings.small)
                .semantics(mergeDescendants = false) {
                    contentDescription =
                        wayfinding.entryGate
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Example: a gate name that wraps to two lines in headingSmall makes onTextLayout flip
            // the flag. The next composition then lays it out in titleSmall with an 18sp line
            // height, still capped at three lines.
            val contentStyle = if (shouldChangeTextSize.value) TicketsSDKTheme.typography.titleSmall
            .copy(lineHeight = 18.sp) else TicketsSDKTheme.typography.headingSmall
            Text(
                text = wayfinding.entryGate.uppercase(),
                modifier = Modifier.weight(0.8f, false),
                color = contentColor,
                textAlign = TextAlign.Center,
                maxLines = 3,
                onTextLayout = { textLayoutResult ->
                    // Wrapped gate names switch to the more compact style
                    if (textLayoutResult.lineCount > 1) {
                        shouldChangeTextSize.value = true
                    }
                },
                style = contentStyle
            )

            // The arrow appears only for enabled wayfinding. A null contentDescription leaves it
            // unannounced, since the row's semantics already describe the gate.
            if (isWayFindingEnabled)
                Icon(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(0.2f, false),
                    painter = painterResource(R.drawable.portal_arrow),
                    contentDescription = null,
                    tint = contentColor,
                )
        }
    }
}

@Composable
fun EventTicketItemPortalLightPreview(
    @PreviewParameter(TicketUIPreviewParameterProvider::class) ticket: TicketUI,
) {
    TicketsSDKTheme {
        // first() throws on an empty item list, so the preview data must supply at least one
        // ticket item.
        val item = ticket.ticketUIItems.first()
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            EventTicketItemPortal(
                item.venueInfo.wayfinding,
                onWayFindingClick = {}
            )
            // Clearing vipText shows the same banner without the VIP strip.
            EventTicketItemPortal(
                item.venueInfo.wayfinding.copy(vipText = ""),
                onWayFindingClick = {}
            )
        }
    }
}

@Composable
fun EventTicketItemPortalDarkPreview(
    @PreviewParameter(TicketUIPreviewParameterProvider::class) ticket: TicketUI,
) {
    // This body is identical to the light variant, and nothing in it sets dark mode itself.
    TicketsSDKTheme {
        val item = ticket.ticketUIItems.first()
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            EventTicketItemPortal(
                item.venueInfo.wayfinding,
                onWayFindingClick = {}
            )
            EventTicketItemPortal(
                item.venueInfo.wayfinding.copy(vipText = ""),
                onWayFindingClick = {}
            )
        }
    }
}
