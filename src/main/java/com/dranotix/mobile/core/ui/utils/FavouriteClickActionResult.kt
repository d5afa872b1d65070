/*
 * Outcome of a favourite toggle: item added, removed, or failed.
 */
package com.dranotix.mobile.core.ui.utils

sealed class FavouriteClickActionResult {
    object Added: FavouriteClickActionResult()
    object Removed: FavouriteClickActionResult()
    object Error: FavouriteClickActionResult()
}
