/*
 * Layout constants for the ticket image: rotation, heights and top paddings as plain floats rather
 * than Dp, and three gradient alpha and stop pairs. BLUR_RADIUS is the only value already typed as
 * Dp.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.ui.unit.dp

internal object EventTicketImageDefaults {

    const val ROTATION = 180f

    const val BLURRED_FOOTER_IMAGE_HEIGHT = 100f
    const val FOOTER_IMAGE_PADDING_TOP = 389f

    const val MIDDLE_IMAGE_PADDING_TOP = 166f
    const val MIDDLE_IMAGE_HEIGHT = 227f

    const val BLURRED_TOP_IMAGE_HEIGHT = 170f
    const val GRADIENT_TOP_IMAGE_HEIGHT = 240f

    /**
     * Going down the three pairs, stops rise from 0.2256 to 0.7357 while alpha falls from 0.7 to
     * 0.07.
     */
    const val GRADIENT_ALPHA_1 = 0.7f
    const val GRADIENT_STOP_1 = 0.2256f

    const val GRADIENT_ALPHA_2 = 0.5f
    const val GRADIENT_STOP_2 = 0.4401f

    const val GRADIENT_ALPHA_3 = 0.07f
    const val GRADIENT_STOP_3 = 0.7357f

    val BLUR_RADIUS = 4.dp
}
