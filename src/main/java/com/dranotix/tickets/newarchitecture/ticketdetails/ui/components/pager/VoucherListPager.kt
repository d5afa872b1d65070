/*
 * Shows vouchers as a paged row of draggable cards by passing them to the generic
 * DraggableCardPager with a VoucherCard on each page. A voucher's barcode may be null, so card
 * keys come from the barcode with a fallback based on the voucher's position. No page-change
 * callback is passed on, so callers are told only about changes in drag state. A preview renders
 * two sample vouchers inside a full-size box.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherDisplayInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.getDefaultHeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher.VoucherCard
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Follows the same pattern as TicketListPager but takes no feature flags, wayfinding callback or
 * intent callback. pagerState is created and owned by the caller.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VoucherListPager(
    vouchers: List<VoucherUI>,
    visualConfig: VisualConfig,
    pagerState: PagerState,
    actionButtonsTopY: Float,
    hasTabs: Boolean = false,
    modifier: Modifier = Modifier,
    onCardDragStateChanged: (String, Boolean) -> Unit = { _, _ -> },
) {
    // getCardId returns the barcode when it is present and otherwise "voucher-" plus the list
    // index, so a voucher with no barcode at index 1 gets "voucher-1". Such keys move with
    // position if the list is reordered. VoucherCard receives only the sensor data and the logo
    // flag from visualConfig, and the drag flag becomes isSelected.
    DraggableCardPager<VoucherUI>(
        items = vouchers,
        pagerState = pagerState,
        actionButtonsTopY = actionButtonsTopY,
        hasTabs = hasTabs,
        modifier = modifier,
        getCardId = { voucher, index -> voucher.barcode ?: "voucher-$index" },
        visualConfig = visualConfig,
        onCardDragStateChanged = onCardDragStateChanged,
        cardContent = { voucher, isBeingDragged ->
            VoucherCard(
                voucher = voucher,
                sensorDataUI = visualConfig.sensorDataUI,
                shouldShowTmLogo = visualConfig.shouldShowTmLogo,
                isSelected = isBeingDragged
            )
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun VoucherListPagerPreview() {
    TicketsSDKTheme {
        // Both samples have a null barcode, so the index fallback keys them as "voucher-0" and
        // "voucher-1".
        val vouchers = remember {
            listOf(
                VoucherUI(
                    type = "Free Beer",
                    displayInfo = VoucherDisplayInfo(description = "At the bar", amount = null, symbol = null),
                    barcode = null,
                    headerUI = getDefaultHeaderUI(),
                ),
                VoucherUI(
                    type = "FREE ICE_COFFEE UPGRADE",
                    displayInfo = VoucherDisplayInfo(description = "Present this barcode to a gate staff to receive your free ice_coffee upgrade", amount = null, symbol = null),
                    barcode = null,
                    headerUI = getDefaultHeaderUI(),
                ),
            )
        }
        // One page per sample voucher, with the lambda reading the size of the remembered list.
        val pagerState = rememberPagerState(pageCount = { vouchers.size })

        val visualConfig = VisualConfig(
            sensorDataUI = SensorDataUI(),
            shouldShowTmLogo = false,
        )

        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Passing maxHeight.value sets actionButtonsTopY to the box's bottom edge, given as a
            // Float in dp units.
            VoucherListPager(
                vouchers = vouchers,
                visualConfig = visualConfig,
                pagerState = pagerState,
                actionButtonsTopY = maxHeight.value,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
