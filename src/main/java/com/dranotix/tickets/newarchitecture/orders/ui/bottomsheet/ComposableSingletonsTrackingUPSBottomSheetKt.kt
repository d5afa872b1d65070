/*
 * Holds two composable lambdas that each render TrackingUPSBottomSheet with the same sample
 * tracking number and callbacks that do nothing, so the sheet can be drawn without order data.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsTrackingUPSBottomSheetKt {

    val trackingUPSBottomSheetPreview: @Composable () -> Unit = {
        TrackingUPSBottomSheet(
            "123456789",
            onDismiss = {},
            onTrackingInfoClick = {}
        )
    }

    /**
     * Passes the same arguments as the lambda above, so both draw an identical sheet.
     */
    val trackingUPSBottomSheetPreviewAlt: @Composable () -> Unit = {
        TrackingUPSBottomSheet(
            "123456789",
            onDismiss = {},
            onTrackingInfoClick = {}
        )
    }
}
