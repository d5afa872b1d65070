/*
 * Builds two fixed composable lambdas that each render a complete VoucherCard from a
 * hand-assembled VoucherUI. The nesting shows how the card's inputs fit together:
 * VoucherDisplayInfo carries description, amount and symbol, VoucherUI adds barcode, a type string
 * and HeaderUI, and the card itself takes SensorDataUI and the logo flag separately.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherDisplayInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI

internal object VoucherCardSingletons {
    val parkingVoucher =
        @Composable {
            VoucherCard(
                voucher = VoucherUI(
                    displayInfo = VoucherDisplayInfo(
                        description = "Premium Parking Pass",
                        amount = "25.00",
                        symbol = "$"
                    ),
                    barcode = "ABC123",
                    type = "parking",
                    headerUI = HeaderUI(
                        background = SolidColor(Color(0xFF024DDF)),
                        contentColor = Color.White
                    )
                ),
                sensorDataUI = SensorDataUI(),
                shouldShowTmLogo = true,
            )
        }
    /**
     * Differs from parkingVoucher only in display text, amount, barcode and type, while header
     * colors, sensor data and logo flag are identical, so any visual difference between the two
     * comes from those fields.
     */
    val foodVoucher =
        @Composable {
            VoucherCard(
                voucher = VoucherUI(
                    displayInfo = VoucherDisplayInfo(
                        description = "Food & Beverage Credit",
                        amount = "50.00",
                        symbol = "$"
                    ),
                    barcode = "DEF456",
                    type = "food",
                    headerUI = HeaderUI(
                        background = SolidColor(Color(0xFF024DDF)),
                        contentColor = Color.White
                    )
                ),
                sensorDataUI = SensorDataUI(),
                shouldShowTmLogo = true,
            )
        }
}
