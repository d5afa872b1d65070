/*
 * Action names for analytics events. The two favorites entries are String.format patterns that
 * take one %s argument.
 */
package com.dranotix.mobile.android.library.data.analytics

object DataEventAction {
    const val IMPRESSION = "Impression"
    const val CLICK = "Click"
    const val GRANTED = "Granted"
    const val DENIED = "Denied"
    const val ADD_FAVORITES = "Add to Favorites - %s"
    const val REMOVE_FAVORITES = "Remove from Favorites - %s"
}
