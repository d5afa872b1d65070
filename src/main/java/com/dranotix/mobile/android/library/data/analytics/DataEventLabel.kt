/*
 * Label texts for onboarding, location, push, favorites and chat events. Entries ending in "- "
 * are prefixes that need a value appended. Entries containing "%s" are String.format patterns, so
 * FAVORITES_CATEGORY with "Artist" gives "Favorites One Page - Artist".
 */
package com.dranotix.mobile.android.library.data.analytics

object DataEventLabel {
    const val FORCE_COUNTRY_SELECTION_SCREEN_START = "Force Country Selection Screen - Start"
    const val WELCOME_START = "Welcome - Start"
    const val WELCOME_SLIDE_NEXT = "Welcome - Slide %i - Next"
    const val WELCOME_SIGN_IN_ACC_CREATE = "Welcome - Slide  %i - Sign In or Create Account"
    const val WELCOME_SLIDE_SKIP = "Welcome - Slide %i - Skip"
    /**
     * This and the next label end with a separator and a space, so the country or location text
     * goes directly after them, for example "Country Selected - " plus a country name.
     */
    const val FORCE_COUNTRY_SELECTION_SCREEN_SET_LOCATION = "Set Location - "
    const val FORCE_COUNTRY_SELECTION_SCREEN_SELECTED = "Country Selected - "
    const val FORCE_COUNTRY_SELECTION_SCREEN_CONTINUE_WITHOUT_CHOOSING =
        "Continue without choosing"
    const val PUSH_ACCESS = "Push Access"
    const val PUSH_NOTIFICATION_ENABLE = "Push Notifications - Enable"
    const val PUSH_NOTIFICATION_NOT_NOW = "Push Notifications - Not Now"
    const val LOCATION_ACCESS = "Location Access"
    const val LOCATION_ACCESS_ENABLE = "Location Access - Enable"
    const val FAVORITES_SIGN_IN = "Sign In To Save Favorites - Sign In or Create Account"
    const val FAVORITES_SIGN_IN_SKIP = "Sign in To Save Favorites - Skip"
    const val FAVORITES_HOME = "Favorites One Page - Home"
    const val FAVORITES_CATEGORY = "Favorites One Page - %s"
    const val FAVORITES_SEARCH = "Favorites One Page - Search"

    /**
     * Each state pattern takes one %s, and an OnboardingState itemName fits it. For example,
     * FAVORITES_MUSIC_STATE with "Search Done" formats to "Favorites Music - Search Done".
     */
    const val FAVORITES_ALL_STATE = "Favorites All - %s"
    const val FAVORITES_ARTS_THEATRE_COMEDY_STATE = "Favorites Arts Theatre & Comedy - %s"
    const val FAVORITES_ARTS_THEATRE_STATE = "Favorites Arts & Theatre - %s"
    const val FAVORITES_FAMILY_ATTRACTIONS_STATE = "Favorites Family Attractions - %s"
    const val FAVORITES_FAMILY_STATE = "Favorites Family - %s"
    const val FAVORITES_FESTIVALS_STATE = "Favorites Festivals - %s"
    const val FAVORITES_MUSIC_STATE = "Favorites Music - %s"
    const val FAVORITES_SPECIALS_STATE = "Favorites Specials - %s"
    const val FAVORITES_SPORTS_STATE = "Favorites Sports - %s"
    const val FAVORITES_VENUES_STATE = "Favorites Venues - %s"

    const val START_CHAT = "Start Chat"
    const val END_CHAT = "End Chat"
    const val WELCOME_COMPLETE = "Welcome - Complete"
}
