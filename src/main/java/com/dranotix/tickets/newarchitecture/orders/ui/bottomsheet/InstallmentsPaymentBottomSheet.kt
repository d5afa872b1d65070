/*
 * Builds the installments-payment sheet by filling the shared MoreInfoBottomSheet with fixed
 * string resources and passing the caller's two callbacks straight through; two previews render it
 * inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The callbacks are empty lambdas, so taps in the preview do nothing.
 */
@Preview
@Composable
fun InstallmentsPaymentBottomSheetPreview() {
    TicketsSDKTheme {
        InstallmentsPaymentBottomSheet(
            onGoToInstallmentsClick = { },
            onDismiss = { }
        )
    }
}

@Preview
@Composable
fun InstallmentsPaymentBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        InstallmentsPaymentBottomSheet(
            onGoToInstallmentsClick = { },
            onDismiss = { }
        )
    }
}

/**
 * Holds no state: it appears only while the caller composes it, and the caller handles both the
 * primary action and dismissal.
 */
@Composable
fun InstallmentsPaymentBottomSheet(
    onGoToInstallmentsClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // The title and the primary button label read the same string resource, so changing that text
    // changes both.
    MoreInfoBottomSheet(
        title = stringResource(R.string.orders_screen_bottom_sheet_go_to_installments),
        subTitle = stringResource(R.string.orders_screen_bottom_sheet_installments_warning),
        primaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_go_to_installments),
        onPrimaryButtonClick = onGoToInstallmentsClick,
        onDismiss = onDismiss
    )
}
