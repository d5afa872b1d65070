/*
 * Groups a Compose text style, a maximum line count and a line category into one value, with
 * data-class equality over all three.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components

import androidx.compose.ui.text.TextStyle

data class EntryGateTypography(
    val textStyle: TextStyle,
    val maxLines: Int,
    val category: EntryGateLineCategory,
)
