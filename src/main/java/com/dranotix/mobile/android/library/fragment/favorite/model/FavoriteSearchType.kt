/*
 * Lists the three searchable favorite kinds, each holding the string resource id that describes
 * it.
 */
package com.dranotix.mobile.android.library.fragment.favorite.model

import com.dranotix.mobile.android.library.R

enum class FavoriteSearchType(val value: Int) {
    EVENT(R.string.events),
    ARTIST(com.dranotix.mobile.discovery_iccp.R.string.title_artist),
    VENUE(R.string.venues)
}
