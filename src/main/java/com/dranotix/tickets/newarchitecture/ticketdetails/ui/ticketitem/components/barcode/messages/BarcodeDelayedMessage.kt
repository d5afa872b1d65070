/*
 * Shows a banner saying a ticket's barcode is not yet available, with the message text on the left
 * and, on the right, a blurred barcode image under a lock icon. The text comes from one of two
 * string resources. A days-before message is used when both date and time are empty. Otherwise a
 * date-and-time message is parsed as HTML into an annotated string. Three preview functions call
 * the banner with default arguments and with sample date and time values.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.text.HtmlCompat
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.newarchitecture.util.toAnnotatedString
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun BarcodeDelayedMessage(
    date: String = "",
    time: String = "",
    numDaysBefore: Int = 3
) {
    // The days-before branch needs both values empty; if only one is given, the HTML branch still
    // runs with the other inserted as an empty string.
    val message =
        if (date.isEmpty() && time.isEmpty()) {
            // This branch is plain text with no HTML parsing; with the default numDaysBefore of 3,
            // the resource is formatted with 3.
            buildAnnotatedString {
                append(
                    stringResource(
                        R.string.tickets_ticket_details_barcode_will_display_days_before,
                        numDaysBefore
                    )
                )
            }
        } else {
            // The resource result is parsed as HTML, so caller text is escaped to show literally:
            // "Q&A" becomes "Q&amp;A" and displays as "Q&A". The & replacement must run first, or
            // the &lt; made from "<" would turn into &amp;lt;.
            val formattedDate =
                date
                    .replace("&", "&amp;")
                    .replace("<", "&lt;")
                    .replace(">", "&gt;")
            val formattedTime =
                time
                    .replace("&", "&amp;")
                    .replace("<", "&lt;")
                    .replace(">", "&gt;")

            // Only markup inside the resource text itself is interpreted; the result is converted
            // by toAnnotatedString so Compose Text can render it.
            HtmlCompat
                .fromHtml(
                    stringResource(
                        R.string.tickets_ticket_details_barcode_will_display_at,
                        formattedDate,
                        formattedTime
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toAnnotatedString()
        }

    // Border and background come before padding in the chain, so they cover the full fixed-height
    // row while the padding only insets the content.
    Row(
        modifier =
            Modifier
                .border(
                    width = TicketItemBarcodeDefaults.BORDER_WIDTH,
                    color =
                        Color.White.copy(
                            alpha = 0.2f
                        )
                ).background(
                    color =
                        TicketsSDKTheme.colors.onErrorContainer.copy(
                            alpha = 0.8f
                        )
                ).fillMaxWidth()
                .height(TicketItemBarcodeDefaults.DELAYED_BARCODE_ROW_HEIGHT)
                .padding(TicketsSDKTheme.spacings.small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text the width left over after the icon box, so long messages wrap
        // instead of pushing the icons off the row.
        Text(
            text = message,
            modifier =
                Modifier
                    .padding(end = TicketsSDKTheme.spacings.small)
                    .weight(1f),
            color = Color.White,
            style = TMSDKTheme.typography.bodySmall
        )
        // Box draws children in order, so the lock, drawn second, sits on top of the blurred
        // barcode, with both centered.
        Box {
            // Unbounded edge treatment lets the blur spread past the image bounds instead of being
            // clipped at them.
            Image(
                painter = painterResource(id = R.drawable.ic_blur_barcode),
                contentDescription = null,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .size(TicketItemBarcodeDefaults.BLURRED_BARCODE_ICON_SIZE)
                        .blur(
                            radius = TicketItemBarcodeDefaults.BLUR_RADIUS,
                            edgeTreatment = BlurredEdgeTreatment.Unbounded
                        )
            )
            Image(
                painter = painterResource(id = R.drawable.lock),
                contentDescription = null,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .size(TicketItemBarcodeDefaults.LOCK_ICON_SIZE)
            )
        }
    }
}

@Composable
fun BarcodeDelayedMessagePreview() {
    TicketsSDKPreviewTheme {
        // With all defaults, this preview takes the days-before branch with 3 days.
        BarcodeDelayedMessage()
    }
}

@Composable
fun BarcodeDelayedMessageTimePreview() {
    TicketsSDKPreviewTheme {
        BarcodeDelayedMessage(
            date = "July 04, 2024",
            time = "4:00 PM"
        )
    }
}

@Preview
@Composable
private fun BarcodeDelayedMessageSampleTimePreview() {
    // Non-empty date and time send this preview through the HTML branch.
    BarcodeDelayedMessage("Nov 3", "2:00 PM")
}
