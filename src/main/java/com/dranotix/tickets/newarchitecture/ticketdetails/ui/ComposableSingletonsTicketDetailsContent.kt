/*
 * Holds two Compose content lambdas for the ticket details screen. One draws an info icon beside a
 * label, and the other draws the Google Wallet badge. Both take a RowScope receiver, which is the
 * shape Material buttons use for their content, so the calling button supplies the outer layout.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Nests its own Row so the icon and label are centered vertically with 8dp between them.
 */
internal val ticketInfoButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // contentDescription is null, so accessibility services read only the label text. The
        // onSurface tint matches the label color.
        Icon(
            painter = painterResource(id = R.drawable.tickets_detail_info_icon),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = TicketsSDKTheme.colors.onSurface
        )
        // With softWrap false and maxLines 1, the label stays on one line however narrow the
        // button is.
        Text(
            text = stringResource(id = R.string.ticket_info_button),
            color = TicketsSDKTheme.colors.onSurface,
            softWrap = false,
            maxLines = 1,
            style = TicketsSDKTheme.typography.titleSmall
        )
    }
}

/**
 * The badge image is the whole content. Its description is a fixed English string rather than a
 * string resource.
 */
internal val addToGoogleWalletButtonContent: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.add_to_google_wallet_badge),
        contentDescription = "Add to Google Wallet"
    )
}
