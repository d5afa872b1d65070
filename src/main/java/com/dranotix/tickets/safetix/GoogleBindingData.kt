package com.dranotix.tickets.safetix

/** What the binding call sends: the member's id and the token that the Google sign-in gave. */
data class GoogleBindingData(
    val memberGuid: String,
    val googleToken: String,
)
