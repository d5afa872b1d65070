package com.dranotix.tickets.eventlist.suspended_account

/**
 * The kind of error of a suspended-account response; a name the app does not know reads as null.
 */
enum class ErrorType {
    SUSPENDED_ACCOUNT,
}
