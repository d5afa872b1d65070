package com.dranotix.tickets.newarchitecture.ticketdetails.ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * A part of a message that opens [url] when tapped: the first occurrence of [linkText] in the
 * message, drawn underlined in [linkColor]. Without a url the text stays plain.
 */
data class FanSupportLink(
    val linkText: String,
    val url: String?,
    val linkColor: Color,
)

/**
 * Shows [message] with each of [links] made clickable where its text appears in the message.
 */
@Composable
internal fun AnnotatedClickableText(
    message: String,
    links: List<FanSupportLink>,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
) {
    val text = remember(message, links) {
        buildAnnotatedString {
            append(message)
            links.forEach { link ->
                val url = link.url
                val start = message.indexOf(link.linkText)
                if (url.isNullOrEmpty() || link.linkText.isEmpty() || start < 0) return@forEach
                addLink(
                    LinkAnnotation.Url(
                        url = url,
                        styles = TextLinkStyles(
                            SpanStyle(color = link.linkColor, textDecoration = TextDecoration.Underline)
                        )
                    ),
                    start,
                    start + link.linkText.length
                )
            }
        }
    }
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        style = TicketsSDKTheme.typography.captionMedium,
        textAlign = textAlign,
    )
}
