/*
 * Draws a full-width banner row with an assign icon and one white title line. The title is a base
 * string plus an optional subtitle, chosen by the nullable flag: true gives a dependent or guest
 * message, false gives a preview message, and null gives none. The four previews cover each of
 * these cases.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.banners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun AssignTicketsBanner(
    shouldShowAssignInfo: Boolean?,
    shouldShowAlternateDependentMessage: Boolean
) {
    // When the flag is true, the second flag only picks which noun is formatted into the shared
    // assigned-to-you template: true selects the guest text and false the dependant text.
    val subtitle = when (shouldShowAssignInfo) {
        true -> {
            val dependantText = if (shouldShowAlternateDependentMessage) {
                stringResource(id = R.string.tickets_assign_guest_generic)
            } else {
                stringResource(id = R.string.tickets_assign_dependant_generic)
            }
            stringResource(
                id = R.string.tickets_assign_assigned_barcode_to_you_dependent,
                dependantText
            )
        }

        false -> stringResource(id = R.string.tickets_assign_preview_assigned_to_you)
        // Null yields no subtitle, so the title falls back to the base string alone.
        null -> null
    }
    val baseTitle = stringResource(id = R.string.tickets_assign_your_ticket)
    // The separator is added only for a non-empty subtitle, so a null or empty subtitle leaves no
    // trailing dash; for example, base "A" with subtitle "B" gives "A - B".
    val subtitleWithSeparator = if (!subtitle.isNullOrEmpty()) " - $subtitle" else ""
    val title = "$baseTitle$subtitleWithSeparator"

    // The height is fixed by BANNER_HEIGHT, so a long title must fit on this single row.
    Row(
        modifier = Modifier
            .background(
                TicketsSDKTheme.colors.onErrorContainer
                    .copy(alpha = 0.8f)
            )
            .fillMaxWidth()
            .height(TicketItemBarcodeDefaults.BANNER_HEIGHT),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so screen readers announce only the title text.
        Image(
            painter = painterResource(id = R.drawable.assign_icon),
            contentDescription = null,
            modifier = Modifier
                .size(TicketItemBarcodeDefaults.ASSIGN_ICON_SIZE)
        )
        Text(
            text = title,
            modifier =
            Modifier
                .padding(start = TicketsSDKTheme.spacings.xxsmall),
            color = Color.White,
            style = TMSDKTheme.typography.labelSmall
        )
    }
}

/**
 * Passes null, so this preview shows the title without a subtitle.
 */
@Composable
@Preview
private fun AssignTicketsBannerNoSubtitlePreview() {
    TicketsSDKPreviewTheme { AssignTicketsBanner(null, false) }
}

@Composable
@Preview
private fun AssignTicketsBannerAssignedToYouPreview() {
    TicketsSDKPreviewTheme { AssignTicketsBanner(false, false) }
}

@Composable
@Preview
private fun AssignTicketsBannerAssignDependentPreview() {
    TicketsSDKPreviewTheme { AssignTicketsBanner(true, false) }
}

@Composable
@Preview
private fun AssignTicketsBannerAssignGuestPreview() {
    TicketsSDKPreviewTheme { AssignTicketsBanner(true, true) }
}
