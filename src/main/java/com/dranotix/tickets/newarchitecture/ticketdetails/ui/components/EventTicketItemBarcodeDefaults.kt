/*
 * Size, spacing, alpha and color constants for the barcode item. Most are Dp or Sp values, the
 * alphas are floats, and one slide fraction is an integer.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object EventTicketItemBarcodeDefaults {

    val VERTICAL_PADDING_IDENTITY = 50.dp
    val VERTICAL_PADDING_STANDARD = 30.dp

    val BANNER_TOP_PADDING = 17.dp
    val BANNER_HEIGHT = 24.dp
    val ASSIGN_ICON_SIZE = 12.dp

    val DELAYED_BARCODE_ROW_HEIGHT = 72.dp
    val BLURRED_BARCODE_ICON_SIZE = 48.dp
    val LOCK_ICON_SIZE = 24.dp

    val CORNER_RADIUS = 4.dp
    val BORDER_WIDTH = 1.dp
    val BLUR_RADIUS = 1.5.dp

    /**
     * These are in sp, so they scale with the user's font size setting, unlike the dp values
     * above.
     */
    val LETTER_SPACING = 0.28.sp
    val LINE_HEIGHT = 18.sp

    const val BACKGROUND_ALPHA = 0.8f
    const val BORDER_ALPHA = 0.2f

    const val BARCODE_VISIBILITY_SLIDE_FRACTION = 4

    const val VOUCHER_BACKGROUND_ALPHA = 0.7f

    val VOUCHER_BACKGROUND_COLOR = Color(0xFF242424)
}
