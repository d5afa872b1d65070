package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.card

import androidx.compose.ui.unit.Dp

/**
 * Layout constants for ticket card dimensions and constraints.
 */
internal object TicketCardLayoutDefaults {
    /**
     * Aspect ratio of the horizontal layout (width / height = 1.33).
     */
    const val HORIZONTAL_ASPECT_RATIO = 1.3360655f

    /**
     * Ratio of details section width to parent width in horizontal layout.
     */
    const val DETAILS_RATIO = 0.74846625f

    /**
     * Offset of barcode details (in dp).
     */
    const val BARCODE_DETAILS_OFFSET_DP = 23

    /**
     * Overlap of barcode details (in dp).
     */
    const val BARCODE_DETAILS_OVERLAP_DP = -24

    /**
     * Calculates horizontal padding based on container width.
     *
     * @param containerWidth Width of the parent container
     * @return Horizontal padding value in Dp
     */
    fun calculateHorizontalDetailsPadding(containerWidth: Dp) =
        (containerWidth * HORIZONTAL_ASPECT_RATIO * DETAILS_RATIO)
}
