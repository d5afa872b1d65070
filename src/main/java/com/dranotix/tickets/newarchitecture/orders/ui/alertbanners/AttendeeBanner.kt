/*
 * Draws a warning-coloured banner row with a transfer icon beside a notice string, plus a light
 * and dark preview that centres the banner over an overlay background.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun AttendeeBanner(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so any size or padding it sets applies
    // outside the tag, the warning background and the medium inner padding added here.
    Row(
        modifier = modifier
            .testTag("tmsdk_alert_banner")
            .background(TicketsSDKTheme.colors.warning)
            .padding(TicketsSDKTheme.spacings.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null contentDescription makes accessibility services skip the icon and read only the
        // text beside it.
        Icon(
            painter = Icons.transfer,
            contentDescription = null,
            modifier = Modifier
                .padding(end = TicketsSDKTheme.spacings.xsmall),
        )
        // The onWarning colour contrasts with the warning background, and Alignment.Top keeps the
        // icon level with the first line when this text wraps.
        Text(
            text = stringResource(R.string.orders_screen_venue_separate_tickets_notice),
            color = TicketsSDKTheme.colors.onWarning,
            style = TicketsSDKTheme.typography.bodySmall,
        )
    }
}

@PreviewLightDark
@Composable
fun PreviewAttendeeBanner() {
    // The theme wrapper supplies the colours, spacings and typography that the banner reads.
    TicketsSDKTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(TicketsSDKTheme.colors.globalOverlay),
            contentAlignment = Alignment.Center,
        ) {
            AttendeeBanner()
        }
    }
}
