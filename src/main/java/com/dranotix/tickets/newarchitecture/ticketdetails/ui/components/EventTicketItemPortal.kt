/*
 * Renders a ticket's wayfinding portal: a card with an optional VIP strip above the uppercased
 * entry-gate label. Whether the item carries a background colour drives most of the card. With
 * one, its darkness picks white or black content, and the card becomes clickable and shows an
 * arrow icon. Without one, theme surface colours are used and the card is static. The resolved
 * background also sets the border and the VIP strip's overlay colour. Each preview draws the first
 * ticket item twice, once with its VIP text cleared.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.core.ui.sdk.forceMode
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.core.ui.sdk.colors.isDark
import com.dranotix.tickets.newarchitecture.util.isNearWhite
import com.dranotix.tickets.newarchitecture.util.toOverlayAlpha
import com.dranotix.tickets.newarchitecture.util.toShouldForceDarkMode
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Limits how many characters of VIP text are shown, though screen readers get the full string; for
 * example, a 25-character label displays only its first 20 characters.
 */
private const val MAX_VIP_TEXT = 20

@Composable
fun EventTicketItemPortal(
    wayfinding: TicketUIItem.Wayfinding,
    onWayFindingClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The resulting backgroundColor is never null, so later code uses it directly, while
    // wayfinding.backgroundColor is tested again below to decide clickability and the icon.
    val (textColor, backgroundColor) = if (wayfinding.backgroundColor != null) {
        // Note: Dark background gets white text and icon color.
        if (wayfinding.backgroundColor.isDark()) {
            Color.White to wayfinding.backgroundColor

            // Note: Light background gets black text and icon color.
        } else {
            Color.Black to wayfinding.backgroundColor
        }

        // Note: If background is not sent, use default color.
    } else {
        TicketsSDKTheme.colors.onSurface to TicketsSDKTheme.colors.surfaceVariant
    }

    // Note: Add a 1dp border, visible in dark theme or on near-white backgrounds.
    val borderColor =
        if (isSystemInDarkTheme()) {
            // The system dark theme is checked first, so even a near-white portal gets this white
            // border there; the onSurface border below applies only in light theme.
            Color.White.copy(alpha = 0.3f)
        } else if (backgroundColor.isNearWhite()) {
            TicketsSDKTheme.colors.onSurface.copy(alpha = 0.2f)
        } else {
            Color.Transparent
        }

    // The caller's modifier comes first, so any padding or size it sets lies outside the
    // background and border drawn here.
    val baseModifier = modifier.background(backgroundColor).border(1.dp, borderColor)

    // Note: Only portals with a background color are clickable.
    val finalModifier =
        if (wayfinding.backgroundColor != null) {
            // With indication set to null there is no ripple or press highlight, and the
            // remembered interaction source keeps one instance across recompositions.
            baseModifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onWayFindingClick
            )
        } else {
            baseModifier
        }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = finalModifier
    ) {
        // Empty or whitespace-only VIP text omits the strip entirely, which the previews show by
        // passing an empty string.
        if (wayfinding.vipText.isNotBlank()) {
            // Note: Translucent surface behind the VIP text.
            val vipTextBackgroundColor =
                forceMode(TicketsSDKTheme.colors, backgroundColor.toShouldForceDarkMode())
                    .surface
                    .copy(alpha = backgroundColor.toOverlayAlpha())

            // The strip's fill is the theme surface, forced dark or light to suit the portal
            // background and given an alpha from toOverlayAlpha, so its shade follows the portal
            // colour.
            Box(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .background(vipTextBackgroundColor)
                    .padding(vertical = 4.dp)
                    .semantics(mergeDescendants = false) {
                        // The accessibility description carries the untruncated VIP text, while
                        // the visible text below is cut to MAX_VIP_TEXT.
                        this.contentDescription = wayfinding.vipText
                    },
                contentAlignment = Alignment.Center
            ) {
                // take returns the whole string when it has 20 characters or fewer, and maxLines
                // of 1 can still clip a long line visually.
                val vipText: String = wayfinding.vipText.take(MAX_VIP_TEXT)

                Text(
                    text = vipText,
                    modifier = Modifier,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = TicketsSDKTheme.typography.labelSmall
                )
            }
        }

        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(TicketsSDKTheme.spacings.small)
                .semantics(mergeDescendants = false) {
                    // Screen readers get the entry gate in its original casing, while the visible
                    // text is uppercased.
                    this.contentDescription = wayfinding.entryGate
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag only ever goes from false to true here, so once the label wraps it keeps
            // the smaller style for this composition even if later text fits on one line.
            var isTextMultiLine by remember { mutableStateOf(false) }

            // With fill set to false, the weights cap the label at about 80% of the row and the
            // icon at 20%, without stretching either to fill its share.
            Text(
                text = wayfinding.entryGate.uppercase(),
                modifier = Modifier
                    .weight(weight = 0.8f, fill = false),
                color = textColor,
                textAlign = TextAlign.Center,
                maxLines = 3,
                onTextLayout = { result ->
                    if (result.lineCount > 1) {
                        // Changing state from the layout callback triggers a recomposition: the
                        // first pass uses headingSmall, and if that wraps, the label is laid out
                        // again with titleSmall and an 18sp line height.
                        isTextMultiLine = true
                    }
                },
                style =
                if (isTextMultiLine) {
                    TicketsSDKTheme.typography.titleSmall.copy(
                        lineHeight = 18.sp
                    )
                } else {
                    TicketsSDKTheme.typography.headingSmall
                }
            )

            // This repeats the clickability condition, so the arrow appears only on portals that
            // respond to taps.
            if (wayfinding.backgroundColor != null) {
                Icon(
                    painter = painterResource(R.drawable.portal_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(weight = 0.2f, fill = false),
                    tint = textColor
                )
            }
        }
    }
}

@Preview
@Composable
fun EventTicketItemPortalLightPreview(
    @PreviewParameter(TicketUIPreviewParameterProvider::class) ticket: TicketUI
) {
    // first() throws if the preview provider supplies a TicketUI with no items.
    val tickets = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            EventTicketItemPortal(
                wayfinding = tickets.venueInfo.wayfinding,
                onWayFindingClick = {}
            )

            // Clearing vipText shows the same portal without the VIP strip.
            EventTicketItemPortal(
                wayfinding = tickets.venueInfo.wayfinding.copy(vipText = ""),
                onWayFindingClick = {}
            )
        }
    }
}

@Preview
@Composable
fun EventTicketItemPortalDarkPreview(
    @PreviewParameter(TicketUIPreviewParameterProvider::class) ticket: TicketUI
) {
    // Draws the same two variants as the light preview from the provider's first ticket item.
    val tickets = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            EventTicketItemPortal(
                wayfinding = tickets.venueInfo.wayfinding,
                onWayFindingClick = {}
            )

            EventTicketItemPortal(
                wayfinding = tickets.venueInfo.wayfinding.copy(vipText = ""),
                onWayFindingClick = {}
            )
        }
    }
}
