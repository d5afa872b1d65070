/*
 * Orders favorite items alphabetically by the name of their favorite entity. The entity is taken
 * from whichever of the three item subtypes each side is, and the two names are compared.
 */
package com.dranotix.mobile.android.library.ui.favorites.details

class FavoriteEntityNameComparator : Comparator<FavoriteEntityAndEventsItemUi> {
    override fun compare(
        o1: FavoriteEntityAndEventsItemUi,
        o2: FavoriteEntityAndEventsItemUi
    ): Int {
        // Any item that is neither WithData nor InternationalWithData is cast to NoData.
        val favoriteEntity1 = if (o1 is FavoriteEntityAndEventsItemWithDataUi) {
            o1.discoveryFavoriteEntity
        } else if (o1 is FavoriteEntityAndInternationalEventsItemWithDataUi) {
            o1.discoveryFavoriteEntity
        } else {
            (o1 as FavoriteEntityAndEventsItemNoDataUi).discoveryFavoriteEntity
        }
        // The second item is resolved the same way, and a subtype outside these three makes the
        // cast throw ClassCastException.
        val favoriteEntity2 = if (o2 is FavoriteEntityAndEventsItemWithDataUi) {
            o2.discoveryFavoriteEntity
        } else if (o2 is FavoriteEntityAndInternationalEventsItemWithDataUi) {
            o2.discoveryFavoriteEntity
        } else {
            (o2 as FavoriteEntityAndEventsItemNoDataUi).discoveryFavoriteEntity
        }
        // compareValues puts a null before any non-null value and otherwise uses the names'
        // natural ordering.
        return compareValues(favoriteEntity1.name, favoriteEntity2.name)
    }
}
