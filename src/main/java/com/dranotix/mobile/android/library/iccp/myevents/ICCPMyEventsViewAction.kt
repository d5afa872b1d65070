package com.dranotix.mobile.android.library.iccp.myevents

/**
 * What the My Events web page reports having loaded.
 */
enum class ICCPMyEventsViewAction {
    ON_TICKET_LIST_LOADED,
    ON_TICKET_DETAILS_LOADED,
}
