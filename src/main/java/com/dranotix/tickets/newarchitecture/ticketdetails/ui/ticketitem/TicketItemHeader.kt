/*
 * Draws the thin coloured strip at the top of a ticket item and shows either an uppercase
 * face-value label or a tinted logo on it. All colours come from the HeaderUI passed in: its brush
 * paints the strip, and its content colour is used for both the text and the logo tint. The
 * remaining composables are previews that pass sample headers and flag combinations through
 * TicketItemHeader.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.ui.graphics.Brush

@Composable
internal fun TicketItemHeader(
    headerUI: HeaderUI,
    isFaceValue: Boolean,
    shouldShowTmLogo: Boolean
) {
    // The strip is always 17dp high, so with both flags false it still takes up space as an empty
    // coloured bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(17.dp)
            .background(brush = headerUI.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The face-value label wins over the logo: when isFaceValue is true, shouldShowTmLogo is
        // not checked.
        if (isFaceValue) {
            // Font size and line height are both 10sp and letter spacing is 0.3em, so the label
            // scales with the font scale while the box stays 17dp high.
            Text(
                text = stringResource(R.string.tickets_ticket_details_face_value_ticket).uppercase(),
                modifier = Modifier.align(Alignment.Center),
                color = headerUI.contentColor,
                maxLines = 2,
                style = TicketsSDKTheme.typography.labelMedium
                    .copy(
                        fontSize = 10.sp,
                        letterSpacing = 0.3.em,
                        lineHeight = 10.sp
                    )
            )
        } else if (shouldShowTmLogo) {
            // A null contentDescription leaves the logo out of accessibility, and the tint
            // recolours the drawable to contentColor so it follows the same colour as the label.
            Image(
                painter = painterResource(R.drawable.ic_presence_sdk_tm_logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(9.dp),
                colorFilter = ColorFilter.tint(headerUI.contentColor)
            )
        }
    }
}

// Previews

@Preview(showBackground = true, backgroundColor = 0xFF1C1B1F)
@PreviewFontScale
@Composable
fun TicketItemHeaderDefaultPreview() = TicketsSDKTheme {
    TicketItemHeader(
        headerUI = getDefaultHeaderUI(),
        isFaceValue = false,
        shouldShowTmLogo = true
    )
}

/**
 * Both flags are false, so this preview shows only the empty strip.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1C1B1F)
@PreviewFontScale
@Composable
fun TicketItemHeaderNotUseTMLogoPreview() = TicketsSDKTheme {
    TicketItemHeader(
        headerUI = getDefaultHeaderUI(),
        isFaceValue = false,
        shouldShowTmLogo = false
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF1C1B1F)
@PreviewFontScale
@Composable
fun TicketItemHeaderClientPreview() = TicketsSDKTheme {
    // Green client background with white content and the logo.
    TicketItemHeader(
        headerUI = getClientHeaderUI(),
        isFaceValue = false,
        shouldShowTmLogo = true
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF1C1B1F)
@PreviewFontScale
@Composable
fun TicketItemHeaderWayFindingPreview() = TicketsSDKTheme {
    TicketItemHeader(
        headerUI = getWayFindingHeaderUI(),
        isFaceValue = false,
        shouldShowTmLogo = true
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF1C1B1F)
@PreviewFontScale
@Composable
fun TicketItemHeaderFaceValuePreview() = TicketsSDKTheme {
    // Both flags are true here, which shows that the label takes precedence over the logo.
    TicketItemHeader(
        headerUI = getDefaultHeaderUI(),
        isFaceValue = true,
        shouldShowTmLogo = true
    )
}

// Sample headers of the previews: the default blue header, a client-coloured header and one with
// a wayfinding colour.
internal fun getDefaultHeaderUI() = HeaderUI(
    background = SolidColor(Color(0xFF024DDF)),
    contentColor = Color.White
)

/**
 * Same white content as the default header, on a green background.
 */
internal fun getClientHeaderUI() = HeaderUI(
    background = SolidColor(Color(0xFF1B5E20)),
    contentColor = Color.White
)

internal fun getWayFindingHeaderUI() = HeaderUI(
    background = SolidColor(Color(0xFF024DDF)),
    contentColor = Color.White,
    wayfindingColor = Color(0xFF4CAF50)
)

/**
 * Unlike the previews above, these private previews are not wrapped in TicketsSDKTheme.
 */
@Preview
@Composable
private fun TicketItemHeaderSamplePreview1() {
    TicketItemHeader(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFF4CAF50)),
            contentColor = Color.White,
        ),
        isFaceValue = false,
        shouldShowTmLogo = false,
    )
}

@Preview
@Composable
private fun TicketItemHeaderSamplePreview2() {
    // Black content on amber shows that the label colour follows contentColor and is not fixed to
    // white.
    TicketItemHeader(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFFFFC107)),
            contentColor = Color.Black,
        ),
        isFaceValue = true,
        shouldShowTmLogo = false,
    )
}

@Preview
@Composable
private fun TicketItemHeaderSamplePreview3() {
    // A three-colour horizontal gradient shows that background accepts any Brush, not only a
    // SolidColor.
    TicketItemHeader(
        headerUI = HeaderUI(
            background = Brush.horizontalGradient(listOf(Color(0xFFAC2DEE), Color(0xFFD0006F), Color(0xFFF33856))),
            contentColor = Color.White,
        ),
        isFaceValue = true,
        shouldShowTmLogo = false,
    )
}
