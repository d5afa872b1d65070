/*
 * Renders the barcode-area banner that asks the user to complete identity verification, as white
 * caption text on a translucent error-container box. When the url is non-empty, the resource text
 * is split at '*' and the second part becomes an underlined clickable link. A click shows a
 * no-connection toast when offline; otherwise it starts the activity that TmxWebUriHelper builds
 * for that url. With a null or empty url, a separate resource is shown with no link, and three
 * previews cover the no-url, url and unthemed cases.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.util.TmxWebUriHelper

@Composable
internal fun BarcodeIdentityVerificationMessage(
    modifier: Modifier = Modifier,
    url: String? = null,
) {
    val context = LocalContext.current

    // Both branches yield an AnnotatedString, so the single Text below serves both the linked and
    // the plain form.
    val annotatedString = if (url.isNullOrEmpty().not()) {
        val annotatedTextStyle = buildAnnotatedString {

            val index = 0

            // The part after the '*' marker in the resource becomes the link text
            val annotatedText = stringResource(
                R.string.tickets_ticket_details_follow_in_app_verification_link
            ).split("*")

            // The resource must contain a '*' so that element 1 exists: for "Tap *here", "Tap "
            // stays plain and "here" becomes the link, and any text after a second '*' is not
            // shown.
            append(annotatedText[index])

            // Remembered so the same listener survives recomposition, and rebuilt only when
            // context or url changes.
            val verificationLink = remember(context, url) {
                LinkInteractionListener {
                    // Connectivity is checked when the user taps, not at composition, so the
                    // outcome follows the network state at click time.
                    if (!TmxNetworkUtil.isDeviceConnected()) {
                        Toast.makeText(
                            context,
                            R.string.tickets_error_no_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
                    }
                }
            }

            val linkStyle = TextLinkStyles(
                style = SpanStyle(
                    textDecoration = TextDecoration.Underline
                ),
            )
            // Only the text appended inside this block carries the clickable annotation and
            // underline, and the string argument is its tag.
            withLink(
                LinkAnnotation.Clickable(
                    "BarcodeIdentityVerificationMessage",
                    linkStyle,
                    verificationLink
                )
            ) {
                append(annotatedText[index + 1])
            }
        }

        annotatedTextStyle
    } else {

        val nonClickableMessage = buildAnnotatedString {
            append(stringResource(R.string.tickets_ticket_details_follow_in_app_verification))
        }

        nonClickableMessage
    }

    // Border comes before background and padding comes last, so the border frames the tinted box
    // and the padding sits inside it.
    Text(
        text = annotatedString,
        modifier = modifier
            .border(
                width = TicketItemBarcodeDefaults.BORDER_WIDTH,
                color = Color.White.copy(alpha = .2f)
            )
            .background(color = TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f))
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.small),
        color = Color.White,
        letterSpacing = TicketItemBarcodeDefaults.LETTER_SPACING,
        style = TicketsSDKTheme.typography.captionMedium
    )
}

@Preview
@Composable
internal fun BarcodeIdentityVerificationMessagePreview() {
    TicketsSDKPreviewTheme { BarcodeIdentityVerificationMessage() }
}

@Preview
@Composable
internal fun BarcodeIdentityVerificationMessageURLPreview() {
    TicketsSDKPreviewTheme { BarcodeIdentityVerificationMessage(url = "https://www.google.com") }
}

/**
 * Unlike the other two previews, this one is not wrapped in TicketsSDKPreviewTheme.
 */
@Preview
@Composable
private fun BarcodeIdentityVerificationMessageSampleURLPreview() {
    // The first parameter keeps its default value
    BarcodeIdentityVerificationMessage(url = "http://www.someurl.com")
}
