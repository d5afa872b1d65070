package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherDisplayInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI

/** A parking voucher with a barcode, for the voucher card previews. */
internal val previewVoucherGeneric = VoucherUI(
    displayInfo = VoucherDisplayInfo(description = "Premium Parking Pass", amount = "25.00", symbol = "$"),
    barcode = "ABC123",
    type = "parking",
    headerUI = HeaderUI(background = SolidColor(Color(0xFF024DDF)), contentColor = Color.White),
)

/** A food and drink voucher with a barcode, for the voucher card previews. */
internal val previewVoucherFood = VoucherUI(
    displayInfo = VoucherDisplayInfo(description = "Food & Beverage Credit", amount = "50.00", symbol = "$"),
    barcode = "DEF456",
    type = "food",
    headerUI = HeaderUI(background = SolidColor(Color(0xFF024DDF)), contentColor = Color.White),
)
