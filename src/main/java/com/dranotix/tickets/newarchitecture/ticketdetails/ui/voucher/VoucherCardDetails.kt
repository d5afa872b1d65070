/*
 * Shows a voucher's added value as a divider followed by one line of text. The amount string is
 * formatted to two decimal places and passed with the currency symbol into a string resource. The
 * previews render it inside the theme with sample amounts and symbols.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

import java.text.DecimalFormat

@Composable
fun VoucherCardDetails(
    modifier: Modifier = Modifier,
    amount: String?,
    symbol: String?,
) {
    // A null or non-numeric amount becomes an empty string instead of failing. For example, "5"
    // becomes "5.00" and "123.45" stays "123.45". DecimalFormat uses the default locale's decimal
    // separator.
    val decimalAmount = amount?.toDoubleOrNull()?.let {
        DecimalFormat("0.00").format(it)
    } ?: ""

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.surfaceContainerVariant),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        // The divider is inset by medium spacing on each side and sits xlarge spacing below the
        // column's top edge.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
                .padding(top = TicketsSDKTheme.spacings.xlarge),
            color = TicketsSDKTheme.colors.outline
        )
        // A null symbol becomes empty. The resource decides where the symbol and the amount appear
        // in the sentence.
        Text(
            text = stringResource(R.string.tickets_vouchers_added_value, symbol ?: "", decimalAmount),
            style = TicketsSDKTheme.typography.headingSmall,
            color = TicketsSDKTheme.colors.onSurface,
            modifier = Modifier.padding(
                horizontal = TicketsSDKTheme.spacings.medium,
                vertical = TicketsSDKTheme.spacings.small
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun VoucherCardDetailsPreview() {
    TicketsSDKTheme {
        VoucherCardDetails(
            amount = "123.45",
            symbol = "$"
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun VoucherCardDetailsLargeAmountPreview() {
    TicketsSDKTheme {
        // The "0.00" pattern has no grouping, so this amount renders as "123456.78".
        VoucherCardDetails(
            amount = "123456.78",
            symbol = "€"
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun VoucherCardDetailsEuroPreview() {
    TicketsSDKTheme {
        VoucherCardDetails(
            amount = "123.45",
            symbol = "€"
        )
    }
}
