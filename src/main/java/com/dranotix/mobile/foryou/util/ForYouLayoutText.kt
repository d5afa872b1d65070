/*
 * Maps each For You screen state to string resource IDs for its header, body and button text.
 */
package com.dranotix.mobile.foryou.util

import com.dranotix.mobile.foryou.R

enum class ForYouLayoutText (
    val tmHeaderText: Int,
    val tmBodyText: Int?,
    val tmButtonLabel: Int,
) {
    Login(
        R.string.find_event_for_you,
        R.string.get_personalized_experience,
        R.string.tm_log_in_button_label,
    ),
    AddMoreFavorites(
        R.string.no_events_title,
        R.string.no_events_add_more_to_unlock_favorites,
        R.string.add_your_favorites,
    ),
    /**
     * Loading shows only a header, and its body and button use the empty string resource.
     */
    Loading(
        R.string.finding_event_for_you,
        R.string.empty_string,
        R.string.empty_string,
    ),
    /**
     * Empty and Location show no text at all.
     */
    Empty(
        R.string.empty_string,
        R.string.empty_string,
        R.string.empty_string,
    ),
    Location(
        R.string.empty_string,
        R.string.empty_string,
        R.string.empty_string,
    )
}
