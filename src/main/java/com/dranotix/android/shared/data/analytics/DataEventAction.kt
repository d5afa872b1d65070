/*
 * Holds event action strings; the two favorites entries are format templates whose %s takes a
 * detail, the rest are used as they are.
 */
package com.dranotix.android.shared.data.analytics

object DataEventAction {
    const val ADD_FAVORITES = "Add to Favorites - %s"
    const val REMOVE_FAVORITES = "Remove from Favorites - %s"

    const val CLICK = "Click"
    const val DENIED = "Denied"
    const val GRANTED = "Granted"
    const val FAILURE = "Failure"
    const val SUCCESS = "Success"
    const val IMPRESSION = "Impression"
}
