/*
 * Holds the fixed sizes, colours, alphas and text metrics for the ticket barcode components, so
 * the card container and message composables read them from one place rather than repeating
 * literals.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object TicketItemBarcodeDefaults {

    val VERTICAL_PADDING_STANDARD = 30.dp
    val VERTICAL_PADDING_IDENTITY = 50.dp

    val BANNER_TOP_PADDING = 17.dp
    val BANNER_HEIGHT = 24.dp
    val ASSIGN_ICON_SIZE = 12.dp

    val DELAYED_BARCODE_ROW_HEIGHT = 72.dp
    val BLURRED_BARCODE_ICON_SIZE = 48.dp
    val LOCK_ICON_SIZE = 24.dp
    val CORNER_RADIUS = 4.dp
    val BORDER_WIDTH = 1.dp

    val VOUCHER_BACKGROUND_COLOR = Color(0xFF242424)
    const val VOUCHER_BACKGROUND_ALPHA = 0.7f
    /**
     * BORDER_ALPHA and BACKGROUND_ALPHA are imported by BarcodeCardContainer and applied with
     * Color.copy. The border's white becomes 20% opaque and the theme's error-container fill
     * becomes 80% opaque.
     */
    const val BORDER_ALPHA = 0.2f
    const val BACKGROUND_ALPHA = 0.8f
    const val BARCODE_VISIBILITY_SLIDE_FRACTION = 4

    val BLUR_RADIUS = 1.5.dp
    /**
     * Also used by contactFanSupportMessageText for its caption text.
     */
    val LETTER_SPACING= 0.28.sp
    val LINE_HEIGHT = 18.sp
}
