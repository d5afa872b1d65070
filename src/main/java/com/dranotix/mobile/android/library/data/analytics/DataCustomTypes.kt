/*
 * Holds the fixed names used when reporting onboarding and favorites events. Each enum entry
 * carries readable display text in itemName, separate from its constant name. The string constants
 * are dotted page-attribute keys for artist and venue names and IDs.
 */
package com.dranotix.mobile.android.library.data.analytics

object DataCustomTypes {
    enum class OnboardingState(val itemName: String) {
        HOME("Home"),
        SEARCH_START("Search Start"),
        CONTINUE("Continue"),
        SEARCH("Search"),
        SEARCH_CLEAR("Search Clear"),
        SEARCH_DONE("Search Done"),
        SKIP("Skip")
    }
    enum class FavCategoryType(val itemName: String) {
        ARTIST("Artist"),
        TEAM("Team"),
        VENUE("Venue")
    }

    const val ARTIST_NAME = "digitalData.page.attributes.artistName"
    const val ARTIST_ID = "digitalData.page.attributes.artistID"
    const val VENUE_NAME = "digitalData.page.attributes.venueName"
    const val VENUE_ID = "digitalData.page.attributes.venueID"
}
