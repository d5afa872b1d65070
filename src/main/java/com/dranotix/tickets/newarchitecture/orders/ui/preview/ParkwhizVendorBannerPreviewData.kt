package com.dranotix.tickets.newarchitecture.orders.ui.preview

import com.dranotix.core.ui.sdk.text.UIText

/**
 * Data class for preview parameters of ParkwhizVendorBanner.
 */
internal data class ParkwhizVendorBannerPreviewData(
    val name: String,
    val url: String,
    val isUrlValid: Boolean,
    val titleText: UIText,
    val messageText: UIText
)
