/*
 * Holds one labelled top-bar preview case: scroll fraction, title and subtitle.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.preview

data class TopBarPreviewData(
    val name: String,
    val headerScrollAnimationPercentage: Float,
    val title: String,
    val subtitle: String
)
