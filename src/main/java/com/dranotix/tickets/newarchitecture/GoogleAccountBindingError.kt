package com.dranotix.tickets.newarchitecture

/** Why binding a Google account to the member failed. */
sealed class GoogleAccountBindingError {

    /** The Google account is already bound to another member. */
    data class IdBoundToAnotherAccount(val message: String?) : GoogleAccountBindingError()
}
