/*
 * Shows a voucher's detail block in Compose: a fixed heading from string resources above one line
 * of title-cased description, on a surface-container background. Two light/dark previews render it
 * with a long description and with an empty one.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
 fun VoucherItemDetails(modifier: Modifier = Modifier, description: String?) {





    // The end padding comes before the background, so the coloured area stops short of the end
    // spacing. The minimum height keeps the block from shrinking when the description is blank.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = TicketsSDKTheme.spacings.xxlarge)
            .defaultMinSize(minHeight = VoucherItemDetailsDefaults.MIN_HEIGHT)
            .background(color = TicketsSDKTheme.colors.surfaceContainerVariant),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {
        Text(
            text = stringResource(
                R.string.tickets_detail_voucher_barcode_detail_title
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
                .padding(top = TicketsSDKTheme.spacings.small),
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.headingSmall
        )

        // A null description becomes an empty string before title-casing, so only the heading has
        // visible text. maxLines = 1 cuts long text, such as the first preview's menu list, to a
        // single line.
        Text(
            text = (description ?: "").toTitleCase(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TicketsSDKTheme.spacings.medium),
            color = TicketsSDKTheme.colors.onSurfaceSecondary,
            maxLines = 1,
            style = TicketsSDKTheme.typography.bodySmall
        )
    }

}

@PreviewLightDark
@Composable
fun VoucherItemDetailsPreview() {
    TicketsSDKTheme {
        VoucherItemDetails(
            description = "Full Menu Food, 2 Appetizers, 2 Side Dishes, and 2 Desserts"
        )
    }
}

@PreviewLightDark
@Composable
fun VoucherItemDetailsEmptyPreview() {
    TicketsSDKTheme {
        // The empty description checks that the heading still shows and the block keeps its
        // minimum height.
        VoucherItemDetails(
            description = ""
        )
    }
}
