package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

import androidx.compose.ui.unit.dp

/**
 * Default values for the draggable card pager.
 */
internal object DraggableCardPagerDefaults {
    /** Horizontal padding on each side */
    val HORIZONTAL_PADDING = 35.dp
    /** Spacing between cards */
    val PAGE_SPACING = 12.dp
    /**
     * Shadow under each card: blur radius and a 3 dp downward offset.
     */
    val CARD_SHADOW_RADIUS = 12.dp
    val CARD_SHADOW_OFFSET_Y = 3.dp
    const val SCALE_FACTOR = 0.2f
    /** Minimum card scale */
    const val MIN_SCALE = 0.96f
}
