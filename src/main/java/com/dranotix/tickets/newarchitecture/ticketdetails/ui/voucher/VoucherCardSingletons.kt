package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherDisplayInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI

@Suppress("ktlint:standard:property-naming")
internal object VoucherCardSingletons {
    /**
     * In the header colour, the leading FF is the alpha byte, so the card background is fully
     * opaque.
     */
    val lambda433360191 =
        @Composable {
            VoucherCard(
                voucherUI = VoucherUI(
                    itemDetails = VoucherDisplayInfo(
                        itemName = "Premium Parking Pass",
                        priceValue = "25.00",
                        currencySymbol = "$"
                    ),
                    barcodeValue = "ABC123",
                    voucherId = "parking",
                    headerUI = HeaderUI(
                        cardBackgroundColor = SolidColor(Color(0xFF024DDF)),
                        textPrimary = Color.White
                    )
                ),
                sensorDataUI = SensorDataUI(),
                isReadGranted = true,
                isCertificatesEmpty = true
            )
        }
    /**
     * Only the item name, price, barcode and voucherId differ from the first voucher. The header,
     * sensor data and flags are the same.
     */
    val lambda1644492799 =
        @Composable {
            VoucherCard(
                voucherUI = VoucherUI(
                    itemDetails = VoucherDisplayInfo(
                        itemName = "Food & Beverage Credit",
                        priceValue = "50.00",
                        currencySymbol = "$"
                    ),
                    barcodeValue = "DEF456",
                    voucherId = "food",
                    headerUI = HeaderUI(
                        cardBackgroundColor = SolidColor(Color(0xFF024DDF)),
                        textPrimary = Color.White
                    )
                ),
                sensorDataUI = SensorDataUI(),
                isReadGranted = true,
                isCertificatesEmpty = true
            )
        }
}
