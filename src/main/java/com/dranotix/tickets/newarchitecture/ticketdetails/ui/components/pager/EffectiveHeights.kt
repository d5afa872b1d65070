/*
 * Holds four measured component heights together as one immutable value.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

/**
 * Data class equality compares all four heights.
 */
data class EffectiveHeights(
    val pagerIndicatorHeight: Float,
    val headerHeight: Float,
    val actionButtonsHeight: Float,
    val tabRowHeight: Float,
) {
    val viewportHeight: Float get() = 0f
}
