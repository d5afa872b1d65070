/*
 * Holds the event label strings, grouped by screen: bottom navigation tabs, welcome slides,
 * sign-in and permission prompts, the For You modules, inbox, favorites, live chat, account menu
 * items, detail links and forced country selection. Most labels are fixed text. Some are templates
 * with a placeholder, and a few end in a separator so a value can be appended.
 */
package com.dranotix.android.shared.data.analytics

object DataEventLabel {
    /**
     * Labels for the navigation tabs; MY_EVENTS_LABEL reads "My Tickets", so the constant name and
     * the logged text differ.
     */
    const val HOME_LABEL = "Home"
    const val DISCOVERY_LABEL = "Discover"
    const val EXPLORE_LABEL = "Explore"
    const val MY_EVENTS_LABEL = "My Tickets"
    const val FOR_YOU_LABEL = "For You"
    const val FAVOURITES_LABEL = "Favorites"
    const val SELL_LABEL = "Sell"
    const val MY_ACCOUNT_LABEL = "My Account"
    const val CHANGE_LOCATION = "Change Location"
    const val HERO_MODULE = "Hero Module"
    const val WELCOME_START = "Welcome - Start"
    /**
     * The three slide labels carry a %i placeholder between "Slide" and the action, unlike the %s
     * templates elsewhere in this object.
     */
    const val WELCOME_SIGN_IN_ACC_CREATE = "Welcome - Slide %i - Sign In or Create Account"
    const val WELCOME_SLIDE_SKIP = "Welcome - Slide %i - Skip"
    const val WELCOME_SLIDE_NEXT = "Welcome - Slide %i - Next"
    const val WELCOME_COMPLETE = "Welcome - Complete"
    const val SIGN_IN = "Sign In"
    const val SIGN_IN_OVERLAY_CLOSE = "Sign In Overlay - close"
    const val SIGN_IN_OVERLAY_SIGN_IN = "Sign In Overlay - Sign In"
    const val LOCATION_ACCESS = "Location Access"
    const val PUSH_ACCESS = "Push Access"
    const val PUSH_NOTIFICATION_ENABLE = "Push Notifications - Enable"
    const val PUSH_NOTIFICATION_NOT_NOW = "Push Notifications - Not Now"
    const val LOCATION_ACCESS_ENABLE = "Location Access - Enable"
    const val SIGN_IN_OR_CREATE_ACCOUNT = "Sign in or Create Account"
    const val VIEW_ALL_EVENTS = "View All Events"
    const val ALL_EVENTS = "All Events"
    const val CHANGE_LOCATION_ALL_EVENTS = "Change Location - All Events"

    const val YOU_WILL_LOVE_MODULE = "You Will Love Module"
    const val JUST_ANNOUNCED_MODULE = "Just Announced Module"
    const val MORE_TO_LOVE_ADD_TO_FAVORITES =  "More To Love - Add to Favorites"

    const val INBOX_ADD_FAVORITES = "Inbox - Add Favorites"
    const val INBOX_ENABLE_PUSH_NOTIFICATIONS = "Inbox - Enable Push Notifications"
    const val INBOX_PUSH_ACCESS = "Inbox - Push Access"

    const val ADD_FAVORITES = "Add Favorites"

    /**
     * FAVORITES_HOME and FAVORITES_SEARCH are fixed, while FAVORITES_CATEGORY takes a category
     * through %s; for example, formatting it with "Venue" yields "Favorites One Page - Venue".
     */
    const val FAVORITES_HOME = "Favorites One Page - Home"
    const val FAVORITES_SEARCH = "Favorites One Page - Search"
    const val FAVORITES_CATEGORY = "Favorites One Page - %s"
    /**
     * Each per-section template ends in " - %s", so one argument completes it; for example,
     * FAVORITES_MUSIC_STATE with "Skip" gives "Favorites Music - Skip".
     */
    const val FAVORITES_ALL_STATE = "Favorites All - %s"
    const val FAVORITES_MUSIC_STATE = "Favorites Music - %s"
    const val FAVORITES_SPORTS_STATE = "Favorites Sports - %s"
    const val FAVORITES_ARTS_THEATRE_COMEDY_STATE = "Favorites Arts Theatre & Comedy - %s"
    const val FAVORITES_SPECIALS_STATE = "Favorites Specials - %s"
    const val FAVORITES_FESTIVALS_STATE = "Favorites Festivals - %s"
    const val FAVORITES_ARTS_THEATRE_STATE = "Favorites Arts & Theatre - %s"
    const val FAVORITES_FAMILY_ATTRACTIONS_STATE = "Favorites Family Attractions - %s"
    const val FAVORITES_FAMILY_STATE = "Favorites Family - %s"
    const val FAVORITES_VENUES_STATE = "Favorites Venues - %s"

    /**
     * The two prompt labels spell the lead-in differently ("Sign In To" and "Sign in To"), and the
     * text is logged exactly as written.
     */
    const val FAVORITES_SIGN_IN = "Sign In To Save Favorites - Sign In or Create Account"
    const val FAVORITES_SIGN_IN_SKIP = "Sign in To Save Favorites - Skip"

    const val START_CHAT = "Start Chat"
    const val END_CHAT = "End Chat"

    /**
     * Account menu labels share the "My Account - " prefix followed by the item name.
     */
    const val MY_ACCOUNT_SIGN_IN = "My Account - Sign In"
    const val MY_ACCOUNT_SIGN_OUT = "My Account - Sign Out"
    const val MY_ACCOUNT_FAVORITES = "My Account - Favorites"
    const val MY_ACCOUNT_PAYMENT_OPTIONS = "My Account - Payment Options"
    const val MY_ACCOUNT_SECURITY = "My Account - Security"
    const val MY_ACCOUNT_EDIT_DETAILS = "My Account - Edit Details"
    const val MY_ACCOUNT_COUNTRY = "My Account - Country"
    const val MY_ACCOUNT_INBOX = "My Account - Inbox"
    const val MY_ACCOUNT_RECEIVE_NOTIFICATIONS = "My Account - Receive Notifications"
    const val MY_ACCOUNT_LOCATION = "My Account - Location"
    const val MY_ACCOUNT_USE_MY_CURRENT_LOCATION = "My Account - Use My Current Location"
    const val MY_ACCOUNT_GIVE_US_FEEDBACK = "My Account - Give Us Feedback"
    const val MY_ACCOUNT_HELP = "My Account - Help"
    const val MY_ACCOUNT_PRIVACY = "My Account - Privacy"
    const val MY_ACCOUNT_ABOUT = "My Account - About"

    const val VIEW_DETAILS = "View Details"
    const val VIEW_EVENT = "View Event"
    const val VIEW_ALL_FAVORITES = "View All Favorites"
    const val VIEW_FAVORITE = "View Favorite"


    const val FORCE_COUNTRY_SELECTION_SCREEN_START = "Force Country Selection Screen - Start"
    /**
     * Unlike its neighbours, this label has no screen prefix.
     */
    const val FORCE_COUNTRY_SELECTION_SCREEN_CONTINUE_WITHOUT_CHOOSING = "Continue without choosing"
    /**
     * These two carry no placeholder and end in " - ", so a detail has to be appended after the
     * separator rather than formatted in.
     */
    const val FORCE_COUNTRY_SELECTION_SCREEN_SELECTED = "Country Selected - "
    const val FORCE_COUNTRY_SELECTION_SCREEN_SET_LOCATION = "Set Location - "
}
