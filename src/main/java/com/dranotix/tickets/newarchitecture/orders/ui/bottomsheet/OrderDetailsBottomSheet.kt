/*
 * Shows an order's details in a modal bottom sheet: a centered title, an optional block with the
 * order number and purchase date, and at most one group of action buttons. Which buttons appear
 * depends on which click callbacks are non-null. OrderDetailsBottomSheet builds the layout. It
 * hands each label/value line to OrderDetailsRow and each action to ViewUrlButton, passing the
 * caller's callbacks through unchanged as click handlers. Colors, spacings and typography are read
 * from TicketsSDKTheme, and every preview wraps its content in that theme. The private functions
 * are previews that feed in sample values.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Bottom sheet showing order details (order number, purchase date, and action buttons for receipt/invoice and order page).
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun OrderDetailsBottomSheet(
    orderNumber: String?,
    purchaseDate: String?,
    onViewReceiptClick: (() -> Unit)?,
    onViewInvoiceClick: (() -> Unit)?,
    onViewOrderClick: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    // The sheet keeps no shown/hidden flag of its own here. The caller decides whether it is
    // composed at all and learns of swipe or scrim dismissal only through onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant
    ) {
        // Setting testTagsAsResourceId on this Box exposes the testTag values set on the buttons
        // below as resource IDs to UI Automator tests, for everything inside the Box.
        Box(Modifier.semantics { testTagsAsResourceId = true }, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement =  Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This align is the ColumnScope version, so it centers only the title while the
                // other children stay start-aligned.
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.orders_screen_order_details_sheet_title_text),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.titleMedium
                )

                // The divider appears when either detail has something to show. Example:
                // orderNumber = null and purchaseDate = "" gives no divider and an xlarge spacer
                // instead. The date row below tests only for null, so in that example it still
                // renders with an empty value.
                if (orderNumber != null || !purchaseDate.isNullOrEmpty()) {
                    HorizontalDivider(
                        modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                        thickness = 2.dp,
                        color = TicketsSDKTheme.colors.surfaceVariant
                    )
                } else {
                    Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xlarge))
                }

                Column(
                    modifier = Modifier.padding(horizontal = TicketsSDKTheme.spacings.small),
                    verticalArrangement =  Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The xlarge top padding separates the first row from the divider. When
                    // orderNumber is null, the date row comes first and has only small top
                    // padding.
                    if (orderNumber != null) {
                        OrderDetailsRow(
                            stringResource(R.string.orders_screen_order_details_sheet_order_number_label),
                            orderNumber,
                            modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xlarge)
                        )
                    }
                    // Purchase date
                    if (purchaseDate != null) {
                        // The xlarge bottom padding is the gap above the button area, so when
                        // purchaseDate is null that gap is absent.
                        OrderDetailsRow(
                            stringResource(R.string.orders_screen_order_details_sheet_purchase_date_label),
                            purchaseDate,
                            modifier = Modifier.padding(
                                top = TicketsSDKTheme.spacings.small,
                                bottom = TicketsSDKTheme.spacings.xlarge
                            )
                        )
                    }
                }

                // Invoice button takes precedence over the receipt and order buttons
                if (onViewInvoiceClick != null) {
                    // This divider uses surfaceContainer, while the receipt/order branch uses
                    // surfaceVariant.
                    HorizontalDivider(
                        thickness = 2.dp,
                        color = TicketsSDKTheme.colors.surfaceContainer
                    )

                    // Only this single button is drawn in this branch, even when the receipt and
                    // order callbacks are also supplied.
                    ViewUrlButton(
                        title = stringResource(R.string.orders_screen_order_details_sheet_view_invoice_button_text),
                        backgroundColor = TicketsSDKTheme.colors.primary,
                        contentColor = TicketsSDKTheme.colors.onPrimary,
                        painter = Icons.receipt,
                        onViewUrlClick = onViewInvoiceClick,
                        modifier = Modifier.testTag("tmsdk_order_sheet_invoice_btn")
                    )
                    // Adds 40dp of space below the last button, because ViewUrlButton gives itself
                    // no bottom padding.
                    Spacer(modifier = Modifier.height(40.dp))
                } else if (onViewReceiptClick != null && onViewOrderClick != null) {
                    // This branch needs both callbacks. If only one of receipt or order is set and
                    // there is no invoice, no divider or button is drawn and the sheet ends after
                    // the details block.
                    HorizontalDivider(
                        thickness = 2.dp,
                        color = TicketsSDKTheme.colors.surfaceVariant
                    )

                    ViewUrlButton(
                        title = stringResource(R.string.orders_screen_order_details_sheet_view_receipt_button_text),
                        backgroundColor = TicketsSDKTheme.colors.primary,
                        contentColor = TicketsSDKTheme.colors.onPrimary,
                        painter = Icons.receipt,
                        onViewUrlClick = onViewReceiptClick,
                        modifier = Modifier.testTag("tmsdk_order_sheet_receipt_btn")
                    )
                    // The view-order button takes its surface, text and border colors from
                    // forceLight applied to the theme colors, not from the theme colors directly.
                    // It passes no painter, so it shows text only.
                    ViewUrlButton(
                        title = stringResource(R.string.orders_screen_order_details_sheet_view_order_button_text),
                        backgroundColor = forceLight(TicketsSDKTheme.colors).surface,
                        contentColor = forceLight(TicketsSDKTheme.colors).onSurface,
                        border = BorderStroke(1.dp, forceLight(TicketsSDKTheme.colors).secondary),
                        onViewUrlClick = onViewOrderClick,
                        modifier = Modifier.testTag("tmsdk_order_sheet_view_order_btn")
                    )
                    Spacer(modifier = Modifier.height(40.dp))
                }
            }
        }
    }
}

/**
 * Receipt-and-order case: the invoice callback is null and both others are set, so the else-if
 * branch draws two buttons.
 */
@Composable
@PreviewLightDark
private fun OrderDetailsBottomSheetWithReceiptAndOrderPreview(){
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            orderNumber = "123456",
            purchaseDate = "November 10, 2024",
            onViewReceiptClick = {},
            onViewInvoiceClick = null,
            onViewOrderClick = {},
            onDismiss = {}
        )
    }
}

/**
 * Invoice case: the order number is null but the date is non-empty, so the divider still shows,
 * followed by the date row and only the invoice button.
 */
@Composable
@PreviewLightDark
private fun OrderDetailsBottomSheetWithInvoicePreview(){
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            orderNumber = null,
            purchaseDate = "November 10, 2024",
            onViewReceiptClick = null,
            onViewInvoiceClick = {},
            onViewOrderClick = null,
            onDismiss = {}
        )
    }
}

@Composable
@PreviewLightDark
private fun ViewUrlButtonPreview() {
    TicketsSDKTheme {
        ViewUrlButton(
            title = "View something",
            backgroundColor = TicketsSDKTheme.colors.surface,
            contentColor = TicketsSDKTheme.colors.onSurface,
            border = BorderStroke(1.dp, TicketsSDKTheme.colors.secondary),
            onViewUrlClick = {}
        )
    }
}

/**
 * Draws a full-width clickable row with an optional leading icon and a centered title, both tinted
 * with contentColor. Modifier order matters: the caller's modifier comes first, then padding
 * (start, top and end medium, bottom 0), so the border, rounded clip, background and click area
 * all sit inside that padding. Stacked buttons get a medium gap from their top padding alone.
 * clickable comes after clip, so the press ripple stays within the 4dp rounded corners.
 */
@Composable
internal fun ViewUrlButton(
    title: String,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke? = null,
    painter: Painter? = null,
    onViewUrlClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(TicketsSDKTheme.spacings.medium, TicketsSDKTheme.spacings.medium, TicketsSDKTheme.spacings.medium, 0.dp)
            .then(if (border != null) Modifier.border(border) else Modifier)
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .fillMaxWidth()
            .clickable { onViewUrlClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon has a null contentDescription, so accessibility services read only the title.
        // Without a painter, the row holds just the centered text.
        if (painter != null) {
            Icon(
                modifier = Modifier.padding(
                    top = TicketsSDKTheme.spacings.small,
                    end = TicketsSDKTheme.spacings.xsmall,
                    bottom = TicketsSDKTheme.spacings.small
                ),
                painter = painter,
                tint = contentColor,
                contentDescription = null,
            )
        }

        Text(
            modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
            text = title,
            color = contentColor,
            style = TicketsSDKTheme.typography.titleMedium
        )
    }
}

@Composable
@PreviewLightDark
private fun OrderDetailsRowPreview(){
    TicketsSDKTheme {
        OrderDetailsRow(
            label = "Order Number",
            value = "123456",
            modifier = Modifier
        )
    }
}

/**
 * Places the label at the start and the value at the end of a full-width row. The weighted Spacer
 * absorbs all leftover width, and Top alignment keeps both texts aligned to the top if one wraps.
 */
@Composable
internal fun OrderDetailsRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            color = TicketsSDKTheme.colors.onSurface,
            style =TicketsSDKTheme.typography.labelMedium
        )
        Spacer(Modifier.weight(1f))
        Text(
            text = value,
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.bodySmall
        )
    }
}

/**
 * Uses the same inputs as the first receipt-and-order preview, under the PreviewDarkMode
 * annotation.
 */
@Composable
@PreviewDarkMode
private fun OrderDetailsBottomSheetWithReceiptAndOrderPreviewDarkMode() {
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            orderNumber = "123456",
            purchaseDate = "November 10, 2024",
            onViewReceiptClick = {

            },
            onViewInvoiceClick = null,
            onViewOrderClick = {

            },
            onDismiss = {

            }
        )

    }
}

/**
 * Positional arguments follow the parameter order orderNumber, purchaseDate, onViewReceiptClick,
 * onViewInvoiceClick, onViewOrderClick, onDismiss. Here invoice is null, so this renders the
 * receipt and order buttons.
 */
@Composable
@PreviewLightDark
private fun OrderDetailsBottomSheetSampleOrderPreview() {
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            "12345-67890",
            "Oct 21, 2023",
            {},
            null,
            {},
            {}
        )
    }
}

/**
 * Invoice is the only action set here, so just the invoice button is drawn beneath both detail
 * rows.
 */
@Composable
@PreviewLightDark
private fun OrderDetailsBottomSheetSampleInvoicePreview() {
    TicketsSDKTheme {
        OrderDetailsBottomSheet(
            "12345-67890",
            "Oct 21, 2023",
            null,
            {},
            null,
            {}
        )
    }
}

@Composable
@PreviewLightDark
private fun ViewReceiptButtonPreview() {
    TicketsSDKTheme {
        // Positional order is title, backgroundColor, contentColor, border, painter,
        // onViewUrlClick, and the modifier keeps its default, giving a borderless button with the
        // receipt icon.
        ViewUrlButton(
            "View Receipt",
            TicketsSDKTheme.colors.primary,
            TicketsSDKTheme.colors.onPrimary,
            null,
            Icons.receipt,
            {}
        )
    }
}

@Composable
@PreviewLightDark
private fun OrderDetailsRowSamplePreview() {
    TicketsSDKTheme {
        // Omits the modifier, so the row just fills the width with no extra padding.
        OrderDetailsRow("Order Number", "12345-67890")
    }
}
