/*
 * Renders a voucher as a layered card: a fixed-height themed background, an optional holographic
 * overlay when selected, the barcode, and a column with the item description and amount. The
 * header, barcode and display info go straight to child composables, and the sensor data goes only
 * to the overlay. Children of the inner Box are drawn in declaration order, so each later child
 * paints over the earlier ones.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherDisplayInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.effects.HoloFoilOverlayV10
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun VoucherCard(
    voucher: VoucherUI,
    modifier: Modifier = Modifier,
    sensorDataUI: SensorDataUI? = null,
    shouldShowTmLogo: Boolean = true,
    isSelected: Boolean = false,
) {
    val header: HeaderUI = voucher.headerUI
    val displayInfo: VoucherDisplayInfo = voucher.displayInfo
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box stacks its children from the top-start corner, and its height comes from its
        // tallest child, which is at least VOUCHER_BACKGROUND_HEIGHT.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Card background
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(VoucherCardDefaults.VOUCHER_BACKGROUND_HEIGHT)
                    .background(color = TicketsSDKTheme.colors.surface),
            )

            // The overlay is composed only when selected, and sensorDataUI is passed on unchanged
            // even when it is null.
            if (isSelected) {
                // matchParentSize sizes the overlay to the Box after the other children are
                // measured, so it covers the card without changing the card's size.
                HoloFoilOverlayV10(
                    sensorDataUI,
                    modifier = Modifier
                        .background(color = Color.Transparent)
                        .fillMaxWidth()
                        .matchParentSize(),
                )
            }

            // The barcode is drawn after the overlay, so it sits on top of the foil effect.
            VoucherBarcode(header, shouldShowTmLogo, barcode = voucher.barcode)

            // The top padding starts the details below the barcode area within the same Box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = VoucherCardDefaults.BARCODE_TOP_PADDING),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The offset moves the description 23dp down on screen without changing layout, so
                // it overlaps the card details. zIndex 1 keeps it drawn above them even though
                // they come later.
                VoucherItemDetails(
                    modifier = Modifier
                        .offset(y = 23.dp)
                        .zIndex(1f),
                    description = displayInfo.description,
                )

                VoucherCardDetails(
                    amount = displayInfo.amount,
                    symbol = displayInfo.symbol,
                )
            }
        }
    }
}

/**
 * Both previews leave isSelected false, so the foil overlay never appears in them.
 */
@Preview
@Composable
private fun VoucherCardPreview() {
    TicketsSDKTheme(false) {
        VoucherCard(
            voucher = previewVoucherGeneric,
        )
    }
}

@Preview
@Composable
private fun VoucherCardFoodPreview() {
    TicketsSDKTheme(false) {
        VoucherCard(
            voucher = previewVoucherFood,
        )
    }
}
