/*
 * Renders text in which every match of Android's WEB_URL pattern becomes an underlined link,
 * colored by the system theme, whose clicked URL is handed to onLinkClick. The annotated string is
 * built once per distinct text through remember, and the result is shown in a Text using the SDK's
 * small label style.
 */
package com.dranotix.tickets.newarchitecture.util.text

import android.util.Patterns
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun LinkifyText(
    text: String,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit
) {
    val isDarkTheme = isSystemInDarkTheme()
    val annotatedString = remember(text) {
        buildAnnotatedString {
            var lastIndex = 0
            val matcher = Patterns.WEB_URL.matcher(text)

            // Each match appends the plain gap since the previous match, then the URL inside a
            // link span, and lastIndex records how far the text has been copied; e.g. "see
            // example.com now" becomes "see ", a link "example.com", then " now" after the loop.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val url = text.substring(start, end)

                // Add text before the link
                append(text.substring(lastIndex, start))

                // Add the clickable link itself
                pushLink(
                    LinkAnnotation.Url(
                        url = url,
                        styles = TextLinkStyles(
                            style = SpanStyle(
                                color = if (isDarkTheme) Color(0xFF3074F3) else Color.Blue,
                                textDecoration = TextDecoration.Underline
                            )
                        ),
                        linkInteractionListener = {
                            onLinkClick((it as LinkAnnotation.Url).url)
                        }
                    )
                )
                append(url)
                // Closes the span opened by pushLink so that the following plain text is not part
                // of the link.
                pop()
                lastIndex = end
            }

            // Add any remaining text after the last link
            append(text.substring(lastIndex))
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        // Add a custom text style with a specific line height
        style = TicketsSDKTheme.typography.labelSmall.copy(
            lineHeight = 17.sp // This adds spacing between lines
        )
    )
}
