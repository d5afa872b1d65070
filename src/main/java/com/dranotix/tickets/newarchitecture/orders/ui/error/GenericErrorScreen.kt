/*
 * Draws a full-screen error state with a centered icon, title and subtitle on the theme surface,
 * plus an optional retry bar pinned to the bottom. A Box layers the two: the Column fills the Box,
 * and the bar is composed after it, so the bar sits on top of the column's lower area instead of
 * pushing the content up. The caller supplies all text, the icon and the click action. Two
 * previews render it with sample wording.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * When buttonText is null, no bar is built, so onTryAgainClick can never fire. The modifier
 * reaches only the outer Box, so it sets the overall size and placement.
 */
@Composable
internal fun GenericErrorScreen(
    title: String,
    subtitle: String,
    icon: Painter,
    buttonText: String?,
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // TopStart only affects children without their own align, and both children here set one, so
    // it has no visible effect.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // background comes before padding in the chain, so the surface color also fills the padded
        // border; swapping the two would leave that border uncolored.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .background(TicketsSDKTheme.colors.surface)
                .padding(TicketsSDKTheme.spacings.huge),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it. The null
            // description marks the icon as decorative for accessibility services.
            Icon(
                modifier = Modifier
                    .size(TicketsSDKTheme.spacings.colossal),
                painter = icon,
                contentDescription = null,
                tint = Color.Unspecified
            )

            Spacer(
                modifier = Modifier
                    .height(TicketsSDKTheme.spacings.huge)
            )

            // Tests can locate these nodes by their tag strings, so renaming a tag breaks any
            // lookup that uses it.
            Text(
                modifier = Modifier
                    .testTag("tmsdk_generic_error_title_txt"),
                text = title,
                color = TicketsSDKTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = TicketsSDKTheme.typography.displayXSmall
            )

            Spacer(
                modifier = Modifier
                    .height(TicketsSDKTheme.spacings.small)
            )

            Text(
                modifier = Modifier.testTag("tmsdk_generic_error_subtitle_txt"),
                text = subtitle,
                color = TicketsSDKTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = TicketsSDKTheme.typography.bodyMedium
            )
        }

        // The retry button is only shown when a label is provided
        buttonText?.let {
            // Padding comes before background and clickable, so the outer margin is neither
            // colored nor clickable. Only the inner primary-colored bar responds to taps.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium,
                        bottom = TicketsSDKTheme.spacings.large
                    )
                    .fillMaxWidth()
                    .background(TicketsSDKTheme.colors.primary)
                    .testTag("tmsdk_generic_error_retry_btn")
                    .clickable(onClick = onTryAgainClick),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Inside let, the nullable buttonText is smart-cast to String. The vertical
                // padding is all that gives the bar its height.
                Text(
                    modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
                    text = buttonText,
                    color = TicketsSDKTheme.colors.onPrimary,
                    style = TicketsSDKTheme.typography.titleMedium
                )
            }
        }
    }
}

/**
 * Wraps the screen in TicketsSDKTheme, the same object the screen reads its colors, spacings and
 * typography from.
 */
@Composable
fun GenericErrorScreenPreview() {
    TicketsSDKTheme {
        GenericErrorScreen(
            title = "Checking for tickets",
            subtitle = "To view your tickets make sure you're logged in to your account.",
            icon = painterResource(R.drawable.tmsdk_ic_generic_error),
            buttonText = "Ok",
            onTryAgainClick = {}
        )
    }
}

/**
 * Same layout as the first preview, filled with wording for a temporary outage and a "Try Again"
 * label.
 */
@Composable
fun GenericErrorScreen429ErrorPreview() {
    TicketsSDKTheme {
        GenericErrorScreen(
            title = "All Tickets is temporarily unavailable",
            subtitle = "Please try again in a couple of minutes.",
            icon = painterResource(R.drawable.tmsdk_ic_generic_error),
            buttonText = "Try Again",
            onTryAgainClick = {}
        )
    }
}
