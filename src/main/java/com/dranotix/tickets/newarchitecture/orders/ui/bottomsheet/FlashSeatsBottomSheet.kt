/*
 * Renders the flash-seats bottom sheets of the orders screen. FlashSeatsBottomSheet is a thin
 * pass-through to MoreInfoBottomSheet, and three state-specific variants fill it with localized
 * string resources so callers supply only the three click callbacks. The completed and in-progress
 * variants differ only in title and description; the notification variant swaps in a fan-support
 * button and drops the icon and secondary label. Each public sheet has a preview that wraps it in
 * TicketsSDKTheme with no-op callbacks.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Generic entry point for any flash-seats sheet: the text, optional icon and optional secondary
 * label come straight from the caller, so variants can be added without touching
 * MoreInfoBottomSheet's call sites.
 */
@Composable
fun FlashSeatsBottomSheet(
    title: String,
    subTitle: String,
    primaryButtonText: String?,
    primaryButtonPainter: Painter?,
    secondaryButtonText: String?,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Arguments are passed by position, so they bind in MoreInfoBottomSheet's declared parameter
    // order; adding or reordering parameters on either side means updating this call to match.
    MoreInfoBottomSheet(
        title,
        subTitle,
        primaryButtonText,
        primaryButtonPainter,
        secondaryButtonText,
        onPrimaryButtonClick,
        onSecondaryButtonClick,
        onDismiss
    )
}

@Composable
@Preview(showBackground = true)
private fun FlashSeatsBottomSheetPreview() {
    // Hard-coded strings and no-op lambdas let the layout render in the IDE without resources or
    // click handling.
    TicketsSDKTheme {
        FlashSeatsBottomSheet(
            title = "The tickets being reserved for you",
            subTitle = "Learn how ah you’re going to be able to access them once you get them",
            primaryButtonText = "Create account",
            primaryButtonPainter = Icons.external,
            secondaryButtonText = "Visit help center",
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}

@Composable
fun FlashSeatsCompletedBottomSheet(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Uses the completed-state title and description, with create-account as the primary action
    // (with the external-link icon) and help center as the secondary one.
    FlashSeatsBottomSheet(
        title = stringResource(R.string.orders_screen_bottom_sheet_flash_seats_title),
        subTitle = stringResource(R.string.orders_screen_bottom_sheet_flash_seats_description),
        primaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_create_account),
        primaryButtonPainter = Icons.external,
        secondaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_visit_help_center),
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

@Composable
@Preview(showBackground = true)
private fun FlashSeatsCompletedBottomSheetPreview() {
    TicketsSDKTheme {
        FlashSeatsCompletedBottomSheet(
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}

@Composable
fun FlashSeatsInProgressBottomSheet(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Same buttons and icon as the completed sheet; only the title and in-progress description
    // change.
    FlashSeatsBottomSheet(
        title = stringResource(R.string.orders_screen_bottom_sheet_whats_next),
        subTitle = stringResource(R.string.orders_screen_bottom_sheet_flash_seats_description_in_progress),
        primaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_create_account),
        primaryButtonPainter = Icons.external,
        secondaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_visit_help_center),
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

@Composable
@Preview(showBackground = true)
private fun FlashSeatsInProgressBottomSheetPreview() {
    TicketsSDKTheme {
        FlashSeatsInProgressBottomSheet(
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}

@Composable
fun FlashSeatsNotificationBottomSheet(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Passes null for the primary icon and the secondary label, while the secondary callback is
    // still forwarded unchanged.
    FlashSeatsBottomSheet(
        title = stringResource(R.string.orders_screen_bottom_sheet_ups_delayed),
        subTitle = stringResource(R.string.orders_screen_bottom_sheet_ups_delayed_warning),
        primaryButtonText = stringResource(R.string.orders_screen_bottom_sheet_contact_fan_support),
        primaryButtonPainter = null,
        secondaryButtonText = null,
        onPrimaryButtonClick = onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onDismiss = onDismiss
    )
}

@Composable
@Preview(showBackground = true)
private fun FlashSeatsNotificationBottomSheetPreview() {
    // Previews the delay-warning layout, including how the sheet looks with only one labelled
    // button.
    TicketsSDKTheme {
        FlashSeatsNotificationBottomSheet(
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}
