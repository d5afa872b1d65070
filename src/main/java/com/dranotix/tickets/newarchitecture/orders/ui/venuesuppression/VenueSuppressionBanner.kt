/*
 * Shows a banner in the info color: an icon beside a title that includes the app name, an indented
 * description, and a full-width button that passes the given URL to a callback. Both previews
 * render it with a null URL and a null app name.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression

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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * A null appName puts an empty string into the title and switches the button to its fallback text.
 * A null url leaves the button clickable, but clicking it does nothing.
 */
@Composable
public fun VenueSuppressionBanner(
    url: String?,
    appName: String?,
    onGoToPartnerAppClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .testTag("tmsdk_alert_banner")
            .background(TicketsSDKTheme.colors.info)
            .padding(TicketsSDKTheme.spacings.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon is 24dp wide with small end padding. The description's start padding is
            // that same sum, so if either value changes here, change the indent below too. The
            // icon is top-aligned so that a title that wraps stays level with the top of the icon.
            Image(
                painter = Icons.mobileTicket,
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.Top)
                    .padding(end = TicketsSDKTheme.spacings.small)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.onPrimary),
            )
            // The title always formats with one argument. A null appName becomes "", so the title
            // still renders but without a name.
            Text(
                text = stringResource(
                    R.string.orders_screen_suppression_title,
                    appName ?: ""
                ),
                color = TicketsSDKTheme.colors.onInfo,
                style = TicketsSDKTheme.typography.labelMedium
            )
        }

        // Only a tiny gap separates the title row from the description, while a small gap comes
        // before the button.
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))

        // Indent the description so it lines up with the title text next to the icon
        Column(
            modifier = Modifier.padding(
                start = 24.dp + TicketsSDKTheme.spacings.small
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.orders_screen_suppression_description),
                color = TicketsSDKTheme.colors.onInfo,
                style = TicketsSDKTheme.typography.labelSmall
            )
        }

        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.small))

        // The click handler is remembered, keyed on url and the callback, so Button gets the same
        // lambda across recompositions until one of those changes. The url is read inside the
        // lambda, so a null url turns the click into a no-op instead of passing an empty value.
        val onClick: () -> Unit = remember(url, onGoToPartnerAppClicked) {
            {
                url?.also {
                    onGoToPartnerAppClicked(it)
                }
            }
        }

        // The button always shows and stays enabled. Its colors are read from
        // forceLight(TicketsSDKTheme.colors), not from the current theme colors directly.
        Button(
            onClick = onClick,
            modifier = Modifier
                .testTag("tmsdk_alert_banner_primary_btn")
                .fillMaxWidth(),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = forceLight(TicketsSDKTheme.colors).onPrimaryContainer,
                contentColor = forceLight(TicketsSDKTheme.colors).onSurface
            )
        ) {
            // The button text is chosen here. A non-null appName fills the formatted string, and
            // null falls back to a string with no argument.
            when {
                appName != null ->
                    Text(
                        text = stringResource(
                            R.string.orders_screen_suppression_button_text,
                            appName
                        )
                    )
                else ->
                    Text(
                        text = stringResource(
                            R.string.orders_screen_suppression_button_text_fallback
                        )
                    )
            }
        }
    }
}

@Preview(
    name = "Venue Suppression Banner",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun PreviewVenueSuppressionBanner() {
    TicketsSDKTheme {
        // url and appName are both null, so this preview shows the empty-name title and the
        // fallback button text.
        VenueSuppressionBanner(
            url = null,
            appName = null,
            onGoToPartnerAppClicked = {}
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun PreviewVenueSuppressionBannerFallback() {
    TicketsSDKTheme {
        // These inputs match the first preview, so it renders the same fallback layout.
        VenueSuppressionBanner(
            url = null, appName = null,
            onGoToPartnerAppClicked = {}
        )
    }
}
