/*
 * Defines four information bottom sheets for how an order is delivered or used: credit card entry,
 * box office, print at home and sent by mail. Each one looks up a title and a description from
 * string resources and hands them, with the caller's dismiss callback, to MoreInfoBottomSheet. No
 * sheet keeps any state of its own. Each sheet has a preview that wraps it in TicketsSDKTheme with
 * a dismiss callback that does nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun CreditCardBottomSheet(onDismiss: () -> Unit) {
    // stringResource resolves against the current Compose configuration, so the text follows the
    // active locale whenever the sheet recomposes.
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_enter_the_event),
        subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_credit_card_description),
        onDismiss = onDismiss
    )
}

@Preview
@Composable
internal fun CreditCardBottomSheetPreview() {
    TicketsSDKTheme {
        CreditCardBottomSheet(onDismiss = { })
    }
}

@Composable
fun BoxOfficeBottomSheet(onDismiss: () -> Unit) {
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_bottom_sheet_box_office),
        subTitle = stringResource(id = R.string.orders_screen_bottom_sheet_box_office_description),
        onDismiss = onDismiss
    )
}

@Preview
@Composable
internal fun BoxOfficeBottomSheetPreview() {
    TicketsSDKTheme {
        BoxOfficeBottomSheet(onDismiss = { })
    }
}

@Composable
fun PrintAtHomeBottomSheet(onDismiss: () -> Unit) {
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_order_details_sheet_print_at_home_info_title),
        subTitle = stringResource(id = R.string.orders_screen_order_details_sheet_print_at_home_info_description),
        onDismiss = onDismiss
    )
}

@Preview
@Composable
internal fun PrintAtHomeBottomSheetPreview() {
    TicketsSDKTheme {
        // The trailing lambda binds to onDismiss, since that is the only parameter.
        PrintAtHomeBottomSheet { }
    }
}

@Composable
fun SentByMailBottomSheet(onDismiss: () -> Unit) {
    MoreInfoBottomSheet(
        title = stringResource(id = R.string.orders_screen_order_details_sheet_sent_by_mail_info_title),
        subTitle = stringResource(id = R.string.orders_screen_order_details_sheet_sent_by_mail_info_description),
        onDismiss = onDismiss
    )
}

@Preview
@Composable
internal fun SentByMailBottomSheetPreview() {
    TicketsSDKTheme {
        SentByMailBottomSheet(onDismiss = { })
    }
}
