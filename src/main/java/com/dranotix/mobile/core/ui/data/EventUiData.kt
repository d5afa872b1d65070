package com.dranotix.mobile.core.ui.data

/**
 * The event an item stands for, known by its id; carried as an item's original data.
 */
data class EventUiData(
    val id: String
)
