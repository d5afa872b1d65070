/*
 * Groups the event ticket image's layout constants: a blur radius, an aspect ratio, gradient stops
 * with matching alphas, image heights, a rotation and top paddings measured against one design
 * height.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.ui.unit.dp

object EventTicketImageDefaults {
    val BLUR_RADIUS = 4.dp
    /**
     * Equals 489 / 366, the same ratio as in TicketImageDimensions.
     */
    const val DEFAULT_HORIZONTAL_ASPECT_RATIO = 1.3360655f

    // Gradient color stops
    const val GRADIENT_STOP_1 = 0.2256f
    const val GRADIENT_STOP_2 = 0.4401f
    const val GRADIENT_STOP_3 = 0.7357f

    // Gradient alpha values
    const val GRADIENT_ALPHA_1 = 0.7f
    const val GRADIENT_ALPHA_2 = 0.5f
    const val GRADIENT_ALPHA_3 = 0.07f

    // Image heights
    const val GRADIENT_TOP_IMAGE_HEIGHT = 240f
    const val BLURRED_FOOTER_IMAGE_HEIGHT = 100f
    const val BLURRED_TOP_IMAGE_HEIGHT = 170f
    const val MIDDLE_IMAGE_HEIGHT = 227f

    // Rotation angle
    const val ROTATION = 180f

    // Image padding values and design height
    const val MIDDLE_IMAGE_PADDING_TOP = 166f
    /**
     * 389 plus the 100 footer height reaches the 489 design height.
     */
    const val FOOTER_IMAGE_PADDING_TOP = 389f
    const val HORIZONTAL_IMAGE_DESIGN_HEIGHT = 489f
}
