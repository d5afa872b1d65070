/*
 * Holds the favorites pager tabs as fixed instances, each carrying a string resource id, and picks
 * which tabs appear and in what order from the current market domain. The result is worked out on
 * every read of values, so it follows whatever getCurrentMarketDomain returns at that moment.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.mobile.android.library.R

/**
 * The private constructor means the companion objects below are the only instances; item is the
 * string resource shown as the tab label.
 */
class FavoritesPagerTabs private constructor(val item: Int) {

    companion object {
        val ALL = FavoritesPagerTabs(R.string.all)
        val MUSIC = FavoritesPagerTabs(R.string.music)
        val SPORTS = FavoritesPagerTabs(R.string.sports)
        val ARTS_THEATRE = FavoritesPagerTabs(R.string.arts_and_theatre)
        val FAMILY = FavoritesPagerTabs(R.string.family)
        val VENUES = FavoritesPagerTabs(R.string.venues)
        val ARTS_THEATRE_COMEDY = FavoritesPagerTabs(R.string.arts_theatre_and_comedy)
        val FAMILY_ATTRACTIONS = FavoritesPagerTabs(R.string.family_and_attractions)
        val SPECIALS = FavoritesPagerTabs(R.string.specials)
        val FESTIVALS = FavoritesPagerTabs(R.string.festivals)

        // The getter always builds the tab list for the current market domain; the stored value is not read back.
        var values: List<FavoritesPagerTabs> = listOf(ALL, MUSIC, SPORTS, ARTS_THEATRE, FAMILY, VENUES)
            get() {
                // This MFX check runs first, so it takes precedence over the AU and MX cases
                // below.
                if (isMFXMarket(getCurrentMarketDomain())) {
                    return listOf(ALL, MUSIC, FESTIVALS, SPORTS, FAMILY_ATTRACTIONS, ARTS_THEATRE, VENUES)
                }
                // Any domain other than AU or MX falls to the default six-tab list; MX instead
                // gives seven tabs, with SPECIALS just before VENUES.
                return when(getCurrentMarketDomain()) {
                    TMMarketDomain.AU -> listOf(ALL, MUSIC, SPORTS, ARTS_THEATRE_COMEDY, FAMILY_ATTRACTIONS, VENUES)
                    TMMarketDomain.MX -> listOf(ALL, MUSIC, ARTS_THEATRE, SPORTS, FAMILY, SPECIALS, VENUES)
                    else -> listOf(ALL, MUSIC, SPORTS, ARTS_THEATRE, FAMILY, VENUES)
                }
            }
    }
}
