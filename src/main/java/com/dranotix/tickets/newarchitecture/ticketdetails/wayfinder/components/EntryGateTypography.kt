package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.ui.text.TextStyle

/**
 * The text style and line limit of one entry-gate line category.
 */
internal data class EntryGateTypography(
    val textStyle: TextStyle,
    val maxLines: Int,
    val category: EntryGateLineCategory,
)
