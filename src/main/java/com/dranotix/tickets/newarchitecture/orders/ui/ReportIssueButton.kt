/*
 * Renders a text button that pairs a help icon with a localized label, both in the theme's primary
 * colour.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The "report an issue" link under the error screen: the help icon and its label; a tap calls
 * [onClick].
 */
@Composable
internal fun ReportIssueButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and the fixed test tag is appended to it.
    TextButton(
        onClick = onClick,
        modifier = modifier.testTag("tmsdk_report_issue_btn")
    ) {
        // Decorative icon without a description; the label next to it names the action.
        Icon(
            painter = Icons.help,
            contentDescription = null,
            tint = TicketsSDKTheme.colors.primary
        )
        // Start padding of the xsmall spacing keeps the label off the icon.
        Text(
            text = stringResource(R.string.orders_screen_report_issue),
            modifier = Modifier.padding(start = TicketsSDKTheme.spacings.xsmall),
            color = TicketsSDKTheme.colors.primary,
            style = TicketsSDKTheme.typography.bodyMedium
        )
    }
}
