/*
 * Holds three composable lambdas as singleton values. Two are preview layouts that each render
 * SoftRedirectBanner inside a padded, left-aligned column, using sample app names, deep-link URLs,
 * primary colours and an empty click handler. The third is a RowScope lambda that lays out a
 * button's label, a small spacer and an icon in a row. All sizes and the text style come from
 * TicketsSDKTheme, so these layouts follow the theme's values.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.softredirect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Each val is initialized once, when the object is first accessed, so every caller shares the same
 * lambda instance.
 */
internal object `ComposableSingletons$SoftRedirectBannerKt` {
    // Preview content: banner with a deep link that carries an id
    internal val `lambda$1162805520`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(TicketsSDKTheme.spacings.medium),
            verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
            horizontalAlignment = Alignment.Start
        ) {
            // The empty onGoToAppClick means tapping the button in this preview does nothing.
            SoftRedirectBanner(
                appName = "Sample Team + Sample Arena",
                appUrl = "samplearena://tickets/123",
                clientPrimaryColor = Color(0xFF1D428A),
                onGoToAppClick = {}
            )
        }
    }

    // Preview content: banner with a plain deep link
    internal val `lambda$-1956433379`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(TicketsSDKTheme.spacings.medium),
            verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
            horizontalAlignment = Alignment.Start
        ) {
            // This preview differs from the first only in its data, so the banner can be checked
            // with a second primary colour, a shorter app name and a URL without a trailing path
            // segment.
            SoftRedirectBanner(
                appName = "Example Team App",
                appUrl = "exampleteam://tickets",
                clientPrimaryColor = Color(0xFFFDB927),
                onGoToAppClick = {}
            )
        }
    }

    // Content of the banner's button: label followed by an external-link icon
    internal val `lambda$-718984315`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.tickets_sdk_soft_redirect_button),
            style = TicketsSDKTheme.typography.labelMedium
        )

        Spacer(modifier = Modifier.width(TicketsSDKTheme.spacings.xsmall))

        Icon(
            painter = Icons.external,
            contentDescription = null,
            modifier = Modifier.size(TicketsSDKTheme.spacings.medium)
        )
    }
}
