/*
 * Holds fixed analytics values: four dotted attribute keys for venue and artist name and ID, and
 * two enums whose itemName gives the display text for onboarding steps and favorite categories.
 */
package com.dranotix.android.shared.data.analytics

object DataCustomTypes {
    const val VENUE_NAME = "digitalData.page.attributes.venueName"
    const val VENUE_ID = "digitalData.page.attributes.venueID"
    const val ARTIST_NAME = "digitalData.page.attributes.artistName"
    const val ARTIST_ID = "digitalData.page.attributes.artistID"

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
}
