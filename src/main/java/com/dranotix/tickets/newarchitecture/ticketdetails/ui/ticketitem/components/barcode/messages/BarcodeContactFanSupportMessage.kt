/*
 * Shows fan-support messages in the barcode area. The main composable places a centered message
 * with one white clickable link inside BarcodeCardContainer. A separate lambda value renders a
 * different, non-clickable caption, and a preview renders the message in light and dark modes.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.common.AnnotatedClickableText
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.common.FanSupportLink
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.BarcodeCardContainer
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.util.FanSupportTicketUtil
import androidx.compose.material3.Text
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun BarcodeContactFanSupportMessage(
    modifier: Modifier = Modifier
) {
    BarcodeCardContainer(modifier = modifier) {
        // The URL and both string resources are resolved inside the content lambda, so they are
        // read again each time the card's content recomposes.
        val fanSupportUrl = FanSupportTicketUtil.getFanSupportUrl(null)
        // The link's text comes from its own string resource, separate from the message string
        // that AnnotatedClickableText receives. White matches the white text used elsewhere on the
        // translucent card.
        val link = FanSupportLink(
            linkText = stringResource(R.string.com_dranotix_contact_fan_support_link_text),
            url = fanSupportUrl,
            linkColor = Color.White
        )
        AnnotatedClickableText(
            message = stringResource(R.string.com_dranotix_contact_fan_support_message_link),
            links = listOf(link),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The two Preview annotations render the same composable once with default settings and once with
 * UI_MODE_NIGHT_YES, both inside TicketsSDKPreviewTheme.
 */
@Composable
@Preview(name = "Contact Fan Support Message - Light", showBackground = true)
@Preview(name = "Contact Fan Support Message - Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun BarcodeContactFanSupportMessagePreview() {
    TicketsSDKPreviewTheme {
        BarcodeContactFanSupportMessage()
    }
}

/**
 * This is a composable lambda held as a value rather than a function, so it can be handed directly
 * to a content slot. It shows a suppressed-barcode caption as plain white text with no link and no
 * card container.
 */
internal val contactFanSupportMessageText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.tickets_ticket_details_barcode_suppressed_contact_fan_support),
        color = Color.White,
        letterSpacing = TicketItemBarcodeDefaults.LETTER_SPACING,
        style = TicketsSDKTheme.typography.captionMedium,
    )
}
