/*
 * Draws the thin strip at the top of an event ticket item: a full-width, 17 dp tall box whose fill
 * and content color are picked from, in priority order, an explicit header color, the face-value
 * flag, or the client primary color. Inside it the strip shows an uppercase face-value label, a
 * tinted logo, or nothing. The previews render each flag combination inside TicketsSDKTheme, which
 * supplies the typography and onPrimary color read here.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun EventTicketItemHeader(
    evolinkHeaderColor: Color?,
    isFaceValue: Boolean,
    useTMLogo: Boolean,
) {
    // Read up front but used only by the fallback branch below.
    val primary = TicketsSDKSingleton.clientColors.primary
    // Branch order matters: a non-null evolinkHeaderColor wins even when isFaceValue is true, and
    // its content color is derived from it with toContrastingMonochrome so text and logo stay
    // readable on any supplied color.
    val (background, contentColor) = when {
        evolinkHeaderColor != null -> SolidColor(evolinkHeaderColor) to evolinkHeaderColor.toContrastingMonochrome()
        // Face-value tickets without an explicit header color get a fixed three-stop horizontal
        // gradient with white content.
        isFaceValue -> Brush.horizontalGradient(
            listOf(
                Color(0xFFAC2DEE),
                Color(0xFFD0006F),
                Color(0xFFF33856)
            )
        ) to Color.White

        else -> SolidColor(primary) to TicketsSDKTheme.colors.onPrimary
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(17.dp)
            .background(brush = background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The label takes precedence over the logo, so useTMLogo is ignored when isFaceValue is
        // true. When both flags are false the box is a plain colored bar.
        if (isFaceValue) {
            // Line height equals font size to keep the label compact in the short strip, and
            // maxLines lets long translations wrap once instead of being cut off.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.tickets_ticket_details_face_value_ticket).uppercase(),
                style = TicketsSDKTheme.typography.labelMedium.copy(
                    fontSize = 10.sp,
                    letterSpacing = 0.3.em,
                    lineHeight = 10.sp,
                ),
                color = contentColor,
                maxLines = 2,
            )
        } else if (useTMLogo) {
            // Tinted with contentColor so the logo contrasts with whichever background was chosen.
            // A null contentDescription marks it as decorative for accessibility.
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(9.dp),
                painter = painterResource(R.drawable.ic_presence_sdk_tm_logo),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = contentColor),
            )
        }
    }
}

@Preview(name = "Default")
@Composable
fun EventTicketItemHeaderDefaultPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            evolinkHeaderColor = null,
            isFaceValue = false,
            useTMLogo = true,
        )
    }
}

@Preview(name = "NotUseTMLogo")
@Composable
fun EventTicketItemHeaderNotUseTMLogoPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            evolinkHeaderColor = null,
            isFaceValue = false,
            useTMLogo = false,
        )
    }
}

@Preview(name = "EvolinkColor")
@Composable
fun EventTicketItemHeaderClientPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            evolinkHeaderColor = Color(0xFFFF847C),
            isFaceValue = false,
            useTMLogo = true,
        )
    }
}

/**
 * Both a header color and isFaceValue are set, so this preview shows the solid color replacing the
 * gradient while the face-value label is still drawn.
 */
@Preview(name = "WayFinding")
@Composable
fun EventTicketItemHeaderWayFindingPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            evolinkHeaderColor = Color(0xFFFF847C),
            isFaceValue = true,
            useTMLogo = true,
        )
    }
}

@Preview(name = "FaceValue")
@Composable
fun EventTicketItemHeaderFaceValuePreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            evolinkHeaderColor = null,
            isFaceValue = true,
            useTMLogo = true,
        )
    }
}
