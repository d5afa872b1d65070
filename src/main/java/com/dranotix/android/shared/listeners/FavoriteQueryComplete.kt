/*
 * A single-method callback that signals a favorites query has finished.
 */
package com.dranotix.android.shared.listeners

interface FavoriteQueryComplete {
    fun onQueryCompleted()
}
