/*
 * Draws a resale notice banner on the theme's info background: a tinted info icon beside a
 * heading, then a description indented to line up under the heading text. Colors, spacings and
 * type styles all come from TicketsSDKTheme, so the banner must run inside that theme, which both
 * previews supply.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun ResaleBanner(modifier: Modifier = Modifier) {

    Column(
        modifier = modifier
            .testTag("tmsdk_alert_banner")
            .background(TicketsSDKTheme.colors.info)
            .padding(TicketsSDKTheme.spacings.medium)
    ) {
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it and the heading carries the meaning.
            Image(
                painter = Icons.info,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = TicketsSDKTheme.spacings.small,
                        bottom = 0.dp
                    )
                    .size(24.dp),
                colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.onInfo)
            )
            Text(
                text = stringResource(id = R.string.orders_screen_banner_resale_title),
                color = TicketsSDKTheme.colors.onInfo,
                style = TicketsSDKTheme.typography.headingSmall,
            )
        }
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))
        // The indent is the icon's 24dp width plus its small end padding, so the description
        // starts where the heading does; changing either value needs this sum changed too.
        Column(modifier = Modifier.padding(start = 24.dp + TicketsSDKTheme.spacings.small)) {
            Text(
                text = stringResource(id = R.string.orders_screen_banner_resale_description),
                color = TicketsSDKTheme.colors.onInfo,
                style = TicketsSDKTheme.typography.bodySmall
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ResaleBannerPreview() {
    TicketsSDKTheme(false) {
        ResaleBanner()
    }
}

@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun ResaleBannerDarkModePreview() {
    TicketsSDKTheme(false) {
        ResaleBanner()
    }
}
