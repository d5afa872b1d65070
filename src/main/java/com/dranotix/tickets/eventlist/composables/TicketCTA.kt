/*
 * Draws a full-width, square-cornered, flat button whose label comes from a caller-supplied string
 * resource and is followed by a small pop-up icon. The click handler is passed straight to the
 * button. The hasExternalLink flag only chooses the background: a fixed resource color when true,
 * otherwise the SDK theme's primary color. Text and icon are white in both cases.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Button for navigating to tickets section
 */
@Composable
fun TicketsCTA(
    hasExternalLink: Boolean,
    @StringRes viewTicketCtaText: Int,
    onViewTicketsClick: () -> Unit
) {
    // Pairs the regular and bold font files in one family, so the FontWeight.Bold set on the label
    // resolves to the bold file rather than a synthesized bold.
    val sourceSansPro = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )
    // Fixed 44dp height with zero default elevation and RectangleShape keeps the button a flat bar
    // with no shadow or rounded corners.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        shape = RectangleShape,
        onClick = onViewTicketsClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (hasExternalLink) {
                // Fixed color that does not follow the SDK theme, so linked and non-linked buttons
                // look different.
                colorResource(R.color.tickets_cosmos)
            } else {
                TicketsSDKTheme.colors.primary
            },
            contentColor = colorResource(R.color.white)
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)
    ) {
        // Filling the button's content area and centering on both axes keeps label and icon
        // together as one centered group.
        Row(
            Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // At 16sp, 0.02em letter spacing adds about 0.32sp between characters; the 8dp end
            // padding is the gap before the icon.
            Text(
                text = stringResource(viewTicketCtaText),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = sourceSansPro,
                letterSpacing = 0.02.em,
                modifier = Modifier.padding(end = 8.dp)
            )
            // With a null content description, accessibility services skip the icon and announce
            // only the label.
            Icon(
                painter = painterResource(id = R.drawable.ic_tickets_pop_up),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
