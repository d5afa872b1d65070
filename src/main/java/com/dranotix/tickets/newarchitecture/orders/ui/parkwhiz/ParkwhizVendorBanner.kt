/*
 * Renders an information banner for a vendor: an info icon beside a title, an indented message
 * below it and, only when the caller says the URL is valid, a full-width button that passes the
 * URL back through a callback. The banner keeps no state; every text, the URL and the validity
 * flag come in as parameters. The preview wraps it in the theme and draws it once for each data
 * set the preview provider yields.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.parkwhiz

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.newarchitecture.orders.ui.preview.ParkwhizVendorBannerPreviewData
import com.dranotix.tickets.newarchitecture.orders.ui.preview.ParkwhizVendorBannerPreviewProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.R as commonR

/**
 * The URL is never checked here; isUrlValid alone decides whether the button is shown, and
 * onGoToSiteClicked gets url exactly as it was passed in.
 */
@Composable
fun ParkwhizVendorBanner(
    url: String,
    isUrlValid: Boolean,
    titleText: UIText,
    messageText: UIText,
    onGoToSiteClicked: (url:String) -> Unit,
    modifier: Modifier = Modifier
) {
    val mediumPadding = TicketsSDKTheme.spacings.medium
    // Also used below to indent the message, so changing it moves both the icon and the message's
    // left edge.
    val iconSize = 24.dp
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .testTag("tmsdk_alert_banner")
            .background(TicketsSDKTheme.colors.info)
            .padding(mediumPadding)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // align(Alignment.Top) overrides the row's centred alignment for the icon alone, so it
            // stays level with the first line when the title wraps.
            Image(
                imageVector = Icons.Filled.Info,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(end = TicketsSDKTheme.spacings.small)
                    .size(iconSize),
                colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.onPrimary)
            )
            // Splits on single spaces, uppercases only the first character of each piece and joins
            // them again, so "go to site" becomes "Go To Site" and "PARKING pass" becomes "PARKING
            // Pass". Two spaces in a row give an empty piece that is kept, so the original spacing
            // survives.
            Text(
                text = titleText.asString().split(" ").joinToString(" ") { it.replaceFirstChar(Char::titlecase) },
                style = TicketsSDKTheme.typography.labelMedium,
                color = TicketsSDKTheme.colors.onInfo
            )
        }
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))
        // The start padding is the icon width plus the icon's small end padding, so the message
        // starts exactly under the title text rather than under the icon.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(
                start = iconSize + TicketsSDKTheme.spacings.small
            )
        ) {
            Text(
                text = messageText.asString(),
                style = TicketsSDKTheme.typography.labelSmall,
                color = TicketsSDKTheme.colors.onInfo
            )
        }
        // This gap is drawn even when the button is hidden, so the banner always ends with small
        // spacing below the message.
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.small))
        if (isUrlValid) {
            // Both colours come from forceLight(), so the button keeps light-palette colours
            // whatever theme is active. The icon is tinted with LocalContentColor, which the
            // button sets to its content colour, so the icon matches the label.
            Button(
                onClick = { onGoToSiteClicked(url) },
                modifier = Modifier
                    .testTag("tmsdk_alert_banner_primary_btn")
                    .fillMaxWidth(),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = TicketsSDKTheme.colors.forceLight().onPrimaryContainer,
                    contentColor = TicketsSDKTheme.colors.forceLight().onSurface
                ),
                content = {
                    Icon(
                        painter = painterResource(id = commonR.drawable.ic_world_wide_web),
                        modifier = Modifier.padding(end = TicketsSDKTheme.spacings.xxsmall),
                        contentDescription = null,
                        tint = LocalContentColor.current
                    )
                    Text(
                        text = stringResource(id = commonR.string.parkwhize_banner_go_to_site),
                        style = TicketsSDKTheme.typography.labelMedium
                    )
                }
            )
        }
    }
}

@Preview
@Composable
private fun ParkwhizVendorBannerPreview(
    @PreviewParameter(ParkwhizVendorBannerPreviewProvider::class) data: ParkwhizVendorBannerPreviewData
) {
    TicketsSDKTheme {
        // The click callback does nothing here, so pressing the button in the preview has no
        // effect.
        ParkwhizVendorBanner(
            url = data.url,
            isUrlValid = data.isUrlValid,
            titleText = data.titleText,
            messageText = data.messageText,
            onGoToSiteClicked = { _ -> },
            modifier = Modifier,
        )
    }
}
