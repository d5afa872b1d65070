/*
 * Renders VoucherListPager in a preview with two vouchers that share one header style. The pager's
 * page count is read from the voucher list, and a fixed container width of 800f is passed.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherDisplayInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI

/**
 * Previews for VoucherListPager component.
 */

@Preview
@Composable
fun VoucherListPagerPreview() {
    // One HeaderUI instance is reused by both vouchers below, so they render with the same blue
    // background and white title text.
    val headerUI = HeaderUI(
        headerBackground = SolidColor(Color(0xFF024DDF)),
        eventTitleTextColor = Color.White
    )

    // Each voucher sets a title, a price and currency code, a barcode value, barcode text and the
    // shared header.
    val sampleVouchers = listOf(
        VoucherUI(
            voucherDisplayInfoUI = VoucherDisplayInfo(
                "Premium Parking Pass",
                price = "25.00",
                currencyCode = "$"
            ),
            barcode = "ABC123",
            barcodeText = "parking",
            headerUI = headerUI
        ),
        VoucherUI(
            voucherDisplayInfoUI = VoucherDisplayInfo(
                "Food & Beverage Credit",
                price = "15.00",
                currencyCode = "$"
            ),
            barcode = "DEF456",
            barcodeText = "food",
            headerUI = headerUI
        )
    )

    // Because the count is read from sampleVouchers.size (2 here), adding a voucher to the list
    // adds a page without editing this line.
    val pagerState = rememberPagerState(pageCount = { sampleVouchers.size })

    // VisualConfig() relies on the constructor's default values for every field.
    VoucherListPager(
        vouchers = sampleVouchers,
        visualConfig = VisualConfig(),
        pagerState = pagerState,
        containerWidth = 800f
    )
}
