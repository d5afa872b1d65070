/*
 * Renders a banner that invites the user to open another app: a thin strip in the client's primary
 * color, then a row with a phone icon tile and a title naming the app, then a full-width button.
 * The button opens nothing itself. It hands appUrl to onGoToAppClick, so navigation is the
 * caller's job. Surface, text, spacing and type values are read from the enclosing
 * TicketsSDKTheme, which both previews supply.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.softredirect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Fixed sizes outside the theme spacing scale: the icon tile's 1 dp border, the 10 dp gap around
 * the icon, and 2 dp around the button.
 */
private val PHONE_ICON_BOX_BORDER_WIDTH = 1.dp
private val PHONE_ICON_PADDING = 10.dp
private val BUTTON_OUTER_PADDING = 2.dp

@Composable
fun SoftRedirectBanner(
    appName: String,
    appUrl: String,
    clientPrimaryColor: Color,
    onGoToAppClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val backgroundColor = TicketsSDKTheme.colors.surfaceContainer
    val textColor = TicketsSDKTheme.colors.onSurface
    // The tint is derived from clientPrimaryColor because the icon is drawn on a tile filled with
    // that same color.
    val phoneIconColor = clientPrimaryColor.toContrastingMonochrome()

    // The test tags here and on the button let UI tests find the banner and its button, and
    // renaming either breaks any test that looks them up.
    Column(
        modifier = modifier
            .testTag("tmsdk_soft_redirect_banner")
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Accent strip in the client color, spanning the full width and only xxsmall tall.
        Box(
            Modifier
                .fillMaxWidth()
                .height(TicketsSDKTheme.spacings.xxsmall)
                .background(color = clientPrimaryColor)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TicketsSDKTheme.spacings.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here. The clip comes before the background, so the fill takes
            // the rounded shape. The padding comes last, so it sits inside the fill and border and
            // gives the icon a 10 dp margin within the tile.
            Box(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(TicketsSDKTheme.spacings.xxsmall))
                    .background(clientPrimaryColor)
                    .border(
                        width = PHONE_ICON_BOX_BORDER_WIDTH,
                        color = TicketsSDKTheme.colors.onPrimary.copy(alpha = 0.2f),
                        shape = RoundedCornerShape(TicketsSDKTheme.spacings.xxsmall)
                    )
                    .padding(PHONE_ICON_PADDING),
                contentAlignment = Alignment.Center
            ) {
                // Decorative only: a null contentDescription makes accessibility services skip it,
                // while the title text carries the meaning.
                Image(
                    painter = Icons.phoneLarge,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = phoneIconColor)
                )
            }
            Spacer(Modifier.width(TicketsSDKTheme.spacings.medium))
            // weight(1f) gives the title all the width left after the tile and spacer, so a long
            // app name wraps instead of widening the row. appName fills the string resource's
            // format argument.
            Text(
                text = stringResource(R.string.tickets_sdk_soft_redirect_title, appName),
                modifier = Modifier.weight(1f),
                color = textColor,
                style = TicketsSDKTheme.typography.captionMedium
            )
        }

        // The 2 dp padding insets the button from the banner edges, leaving a band of
        // backgroundColor around the surface-colored button.
        Box(
            modifier = Modifier.padding(BUTTON_OUTER_PADDING),
            contentAlignment = Alignment.TopStart
        ) {
            // RectangleShape replaces the default rounded button shape, and the height comes from
            // the theme's huge spacing.
            TextButton(
                onClick = { onGoToAppClick(appUrl) },
                modifier = Modifier
                    .testTag("tmsdk_soft_redirect_btn")
                    .fillMaxWidth()
                    .height(TicketsSDKTheme.spacings.huge),
                shape = RectangleShape,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = TicketsSDKTheme.colors.surface,
                    contentColor = textColor,
                ),
                content = {
                    Text(
                        text = stringResource(R.string.tickets_sdk_soft_redirect_btn),
                        style = TicketsSDKTheme.typography.captionMedium
                    )
                }
            )
        }
    }
}

/**
 * Renders the banner in light and dark mode with a sample name and URL, and clicks do nothing.
 */
@PreviewLightDark
@Composable
private fun SoftRedirectBannerPreview() {
    TicketsSDKTheme {
        SoftRedirectBanner(
            appName = "Custom app",
            appUrl = "https://amazon.com",
            onGoToAppClick = {},
            clientPrimaryColor = Color(0xFF0D2387)
        )
    }
}

/**
 * Same banner with a different primary color and a preview background, for checking the strip and
 * icon tint against it.
 */
@Preview(showBackground = true)
@Composable
private fun SoftRedirectBannerLightColorPreview() {
    TicketsSDKTheme {
        SoftRedirectBanner(
            appName = "Custom app",
            appUrl = "https://amazon.com",
            onGoToAppClick = {},
            clientPrimaryColor = Color(0xFFFFFC02)
        )
    }
}
