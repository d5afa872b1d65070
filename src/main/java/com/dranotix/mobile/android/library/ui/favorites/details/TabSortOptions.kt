/*
 * Defines the grouping options for each favorites tab, with one sealed branch each for venues,
 * performers and teams. Each option carries a string resource for its label.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

import com.dranotix.mobile.android.library.R

/**
 * `name` is an Android string resource id, not display text, so it must be resolved through
 * resources before it is shown.
 */
sealed class TabSortOptions(
    open val name: Int,
) {
    sealed class Venues(override val name: Int) : TabSortOptions(name) {
        /**
         * Data classes with a defaulted id make two `Near()` instances equal. Passing a different
         * id gives an unequal option of the same type.
         */
        data class Near(override val name: Int = R.string.near) : Venues(name = name)

        data class OutsideYourArea(override val name: Int = R.string.outside_your_area) :
            Venues(name = name)
    }

    sealed class Performers(override val name: Int) : TabSortOptions(name) {
        data class OnTourNear(override val name: Int = R.string.on_tour_near) :
            Performers(name = name)

        data class OnTourNotYourArea(override val name: Int = R.string.on_tour_outside_your_area) :
            Performers(name = name)

        data class NotOnTour(override val name: Int = R.string.not_on_tour) :
            Performers(name = name)
    }

    sealed class Teams(override val name: Int) : TabSortOptions(name) {
        data class InSeasonNear(override val name: Int = R.string.in_season_near) :
            Teams(name = name)

        data class InSeasonNotYourArea(override val name: Int = R.string.on_season_outside_your_area) :
            Teams(name = name)

        data class OffSeason(override val name: Int = R.string.off_season) : Teams(name = name)
    }
}
