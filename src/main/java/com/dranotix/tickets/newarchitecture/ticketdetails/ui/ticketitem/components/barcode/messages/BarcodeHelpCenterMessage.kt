/*
 * Shows a full-width caption banner that points users to help, in white text on a translucent
 * error-container background. With no URL it shows the plain help-center string. With a URL, the
 * link resource is split on "*" and its second piece becomes an underlined clickable span. Tapping
 * that span opens the URL in a web view when the device is connected, or shows a no-connection
 * toast otherwise.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.TmxWebUriHelper

@Composable
internal fun BarcodeHelpCenterMessage(modifier: Modifier = Modifier, url: String? = null) {
    // Read during composition so the click listener, which runs later and outside composition, can
    // still start the activity or show the toast.
    val context = LocalContext.current
    // Both null and "" take this branch, so an empty URL shows the unlinked text.
    val message = if (url.isNullOrEmpty()) {
        buildAnnotatedString {
            append(stringResource(id = R.string.tickets_ticket_details_help_center))
        }
    } else {
        // The resource text marks the linked part with "*"
        val hyperLinkWords =
            stringResource(id = R.string.tickets_ticket_details_help_center_link).split("*")
        buildAnnotatedString {
            // For a resource such as "Visit *Help Center* now", split gives "Visit ", "Help
            // Center" and " now". Only the first two pieces are appended here.
            append(hyperLinkWords[0])
            // We attach this *URL* annotation to the following content
            // until `pop()` is called
            withLink(
                LinkAnnotation.Clickable(
                    tag = "BarcodeHelpCenterMessage",
                    styles = TextLinkStyles(
                        SpanStyle(textDecoration = TextDecoration.Underline)
                    ),
                    linkInteractionListener = {
                        if (TmxNetworkUtil.isDeviceConnected()) {
                            // Connectivity is checked on each tap, not when the text is composed.
                            context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
                        } else {
                            Toast.makeText(
                                context,
                                R.string.tickets_error_no_connection,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                )
            ) {
                append(hyperLinkWords[1])
            }
        }
    }
    // Border and background come before padding, so the padding stays inside the coloured area.
    Text(
        text = message,
        modifier = modifier
            .border(
                width = TicketItemBarcodeDefaults.BORDER_WIDTH,
                color = Color.White.copy(alpha = .2f)
            )
            .background(
                color = TicketsSDKTheme.colors.onErrorContainer.copy(alpha = .8f)
            )
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.small),
        color = Color.White,
        letterSpacing = TicketItemBarcodeDefaults.LETTER_SPACING,
        style = TicketsSDKTheme.typography.captionMedium,
    )
}

@Preview
@Composable
internal fun BarcodeHelpCenterMessagePreview() {
    // Wraps the composable in the preview theme so TicketsSDKTheme values resolve.
    TicketsSDKPreviewTheme {
        BarcodeHelpCenterMessage()
    }
}

/**
 * Renders the linked variant, with the underlined span.
 */
@Preview
@Composable
internal fun BarcodeHelpCenterMessageURLPreview() {
    TicketsSDKPreviewTheme {
        BarcodeHelpCenterMessage(url = "https://www.help-center.example")
    }
}

/**
 * Renders the linked variant without the preview theme wrapper.
 */
@Preview
@Composable
private fun BarcodeHelpCenterMessageSampleURLPreview() {
    // The first parameter keeps its default value
    BarcodeHelpCenterMessage(url = "http://www.someurl.com")
}
