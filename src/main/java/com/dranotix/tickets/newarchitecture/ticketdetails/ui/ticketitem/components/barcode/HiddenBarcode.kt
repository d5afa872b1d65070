/*
 * Renders two tappable barcode-card states: a scanned state with a checkmark and start-aligned
 * message, and an assignee state with a barcode icon and a centered, full-width message. Each
 * loads a string resource, runs it through parseHtmlLikeUnderline to underline <h>...</h>
 * segments, and shows it in white inside BarcodeCardContainer, calling onShowBarcode on tap.
 * Previews render each state in the preview theme.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode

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
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme

@Composable
internal fun BarcodeScannedState(
    onShowBarcode: () -> Unit
) {
    // The resource text may contain <h>...</h> markers; they are stripped and underlined below
    // instead of shown literally.
    val instructions = stringResource(R.string.tickets_ticket_details_barcode_scanned)
    // The whole card is the click target, not just the underlined words; the annotation the parser
    // adds is not read here.
    BarcodeCardContainer(modifier = Modifier.clickable { onShowBarcode() }) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null contentDescription makes accessibility services skip the icon and read only
            // the text.
            Image(
                painterResource(R.drawable.ic_green_checkmark),
                null,
                modifier = Modifier.padding(end = TMSDKTheme.spacings.small)
            )

            Text(
                text = instructions.parseHtmlLikeUnderline(),
                modifier = Modifier,
                color = Color.White,
                style = TMSDKTheme.typography.captionMedium
            )
        }
    }
}

@Composable
internal fun BarcodeAssigneeState(
    onShowBarcode: () -> Unit
) {
    val instructions = stringResource(R.string.tickets_ticket_details_barcode_assignees_ticket)
    BarcodeCardContainer(modifier = Modifier.clickable { onShowBarcode() }) {
        // fillMaxWidth with Arrangement.Center centers icon and text across the card, unlike the
        // scanned state's start-aligned row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painterResource(R.drawable.ic_barcode),
                null,
                modifier = Modifier.padding(end = TMSDKTheme.spacings.small)
            )

            Text(
                text = instructions.parseHtmlLikeUnderline(),
                modifier = Modifier,
                color = Color.White,
                style = TMSDKTheme.typography.captionMedium
            )
        }
    }
}

// Underlines and annotates each part wrapped in <h>...</h>, dropping the tags.
private fun String.parseHtmlLikeUnderline(): AnnotatedString {
    // lastIndex marks where the previous match ended, so the plain text between matches is
    // appended exactly once.
    var lastIndex = 0
    return buildAnnotatedString {
        // The non-greedy group pairs each <h> with the nearest </h>; unmatched tags stay as
        // literal text.
        Regex("<h>(.*?)</h>").findAll(this@parseHtmlLikeUnderline).forEach { matchResult ->
            append(this@parseHtmlLikeUnderline.substring(lastIndex, matchResult.range.first))
            val linkText = matchResult.groupValues.getOrNull(1) ?: ""
            pushStringAnnotation(tag = "", annotation = linkText)
            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(linkText)
            }
            // pop closes the annotation so later text is not annotated.
            pop()
            lastIndex = matchResult.range.last + 1
        }
        // Appends text after the last match, or the whole string when nothing matched.
        if (lastIndex < this@parseHtmlLikeUnderline.length) {
            append(this@parseHtmlLikeUnderline.substring(lastIndex))
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun BarcodeScannedStatePreview() {
    TicketsSDKPreviewTheme {
        BarcodeScannedState(onShowBarcode = {})
    }
}

@Preview(showBackground = true)
@Composable
private fun BarcodeAssigneeStatePreview() {
    TicketsSDKPreviewTheme {
        BarcodeAssigneeState(onShowBarcode = {})
    }
}
