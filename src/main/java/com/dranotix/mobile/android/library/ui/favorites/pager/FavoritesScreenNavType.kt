/*
 * Enumerates the four navigation origins of the favorites screen.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

enum class FavoritesScreenNavType {
    ONBOARDING,
    ADD_FAVORITES,
    DIRECT_FROM_OTHER_SCREEN,
    DIRECT_FROM_OTHER_FRAGMENT_SCREEN,
}
