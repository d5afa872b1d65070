/*
 * Defines two mobile-transfer sheets, each a thin wrapper that fills MoreInfoBottomSheet with
 * fixed string resources and forwards the caller's primary-click and dismiss callbacks unchanged.
 * They differ in their texts and in whether the button gets an icon. Private previews render each
 * sheet inside TicketsSDKTheme with no-op callbacks.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The button is labelled with the help-center text, but what a tap does comes only from
 * onPrimaryButtonClick.
 */
@Composable
fun MobileTransferBottomSheetInProgress(
    onPrimaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_whats_next),
        subTitle = stringResource(
            id = R.string.orders_screen_bottom_sheet_mobile_transfer_description_in_progress
        ),
        primaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_visit_help_center),
        onPrimaryButtonClick = onPrimaryButtonClick,
        onDismiss = onDismiss
    )
}

@Preview
@Composable
private fun MobileTransferBottomSheetInProgressPreview() {
    TicketsSDKTheme {
        MobileTransferBottomSheetInProgress(
            onPrimaryButtonClick = {},
            onDismiss = {}
        )
    }
}

/**
 * The button is labelled as contacting fan support, but what a tap does comes only from the
 * caller.
 */
@Composable
fun MobileTransferBottomSheetNotification(
    onPrimaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Only this variant passes primaryButtonPainter, here Icons.external; the in-progress sheet
    // leaves it at MoreInfoBottomSheet's default.
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_mobile_transfer_notification),
        subTitle = stringResource(
            id = R.string.orders_screen_bottom_sheet_mobile_transfer_description_notification
        ),
        primaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_contact_fan_support),
        primaryButtonPainter = Icons.external,
        onPrimaryButtonClick = onPrimaryButtonClick,
        onDismiss = onDismiss
    )
}

@Preview
@Composable
private fun MobileTransferBottomSheetNotificationPreview() {
    TicketsSDKTheme {
        MobileTransferBottomSheetNotification(
            onPrimaryButtonClick = {},
            onDismiss = {}
        )
    }
}
