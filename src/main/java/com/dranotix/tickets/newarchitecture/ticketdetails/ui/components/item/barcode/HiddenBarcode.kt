/*
 * Two clickable barcode cards for the ticket details screen: one shows a checkmark beside a
 * scanned message, the other a barcode icon beside an assignee message. Each card reads its
 * message from a string resource and turns the <h> markup in it into underlined text with the
 * private extension below. A tap anywhere on the card calls onShowBarcode. The two previews render
 * each card inside TicketsSDKTheme with a click handler that does nothing.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.BarcodeCardContainer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The row is left-aligned and does not fill the width, so the checkmark and text sit at the start
 * of the card.
 */
@Composable
internal fun BarcodeScanned(
    onShowBarcode: () -> Unit
) {
    val stringResource = stringResource(R.string.tickets_ticket_details_barcode_scanned)

    // The click modifier is on the container, so the whole card is the tap target, not just the
    // text.
    BarcodeCardContainer(modifier = Modifier.clickable {
            onShowBarcode()
        }) {

        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // A null contentDescription makes accessibility services skip the icon, leaving the
            // text to carry the message.
            Image(
                painter = painterResource(R.drawable.ic_green_checkmark),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = TMSDKTheme.spacings.small)
            )

            Text(
                text = stringResource.parseHtmlLikeUnderline(),
                modifier = Modifier,
                color = Color.White,
                style = TMSDKTheme.typography.captionMedium
            )
        }
    }

}

@Composable
internal fun AssigneeTicketBarcode(onShowBarcode: () -> Unit) {
    val stringResource = stringResource(R.string.tickets_ticket_details_barcode_assignees_ticket)

    BarcodeCardContainer(modifier = Modifier.clickable {
        onShowBarcode()
    }) {

        // Unlike the scanned card, this row fills the width and centres the icon and text.
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_barcode),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = TMSDKTheme.spacings.small)
            )

            Text(
                text = stringResource.parseHtmlLikeUnderline(),
                modifier = Modifier,
                color = Color.White,
                style = TMSDKTheme.typography.captionMedium
            )
        }
    }
}

// Underlines the text wrapped in <h>...</h> and drops the tags themselves.
private fun String.parseHtmlLikeUnderline(): AnnotatedString {
    // The lazy match pairs each <h> with the nearest </h>. Because . does not match a line break,
    // a tag spanning lines stays literal, and so does an unclosed <h>.
    val regex = Regex("<h>(.*?)</h>")
    val builder = AnnotatedString.Builder()
    var lastIndex = 0

    // Example: "Tap <h>here</h> now" matches range 4..14, so "Tap " stays plain, "here" is
    // underlined, and lastIndex becomes 15.
    regex.findAll(this).forEach { matchResult ->
        val start = matchResult.range.first
        val end = matchResult.range.last + 1
        builder.append(this.substring(lastIndex, start))
        // This regex always has group 1, so the empty-string fallback is never used.
        val content = matchResult.groupValues[1].takeIf { matchResult.groupValues.size > 1 } ?: ""
        builder.pushStringAnnotation("", content)
        // pushStyle returns the style's index, and pop(this) closes that style even if the append
        // throws.
        builder.pushStyle(SpanStyle(textDecoration = TextDecoration.Underline)).apply {
            try {
                builder.append(content)
            } finally {
                builder.pop(this)
            }
        }
        // This closes the string annotation pushed before the style.
        builder.pop()
        lastIndex = end
    }

    // This appends whatever plain text follows the last match, or the whole string when nothing
    // matched.
    if (lastIndex < this.length) {
        builder.append(this.substring(lastIndex))
    }

    return builder.toAnnotatedString()
}

@Preview
@Composable
private fun BarcodeScannedPreview() {
    TicketsSDKTheme {
        BarcodeScanned {}
    }
}

@Preview
@Composable
private fun AssigneeTicketBarcodePreview() {
    TicketsSDKTheme {
        AssigneeTicketBarcode {}
    }
}
