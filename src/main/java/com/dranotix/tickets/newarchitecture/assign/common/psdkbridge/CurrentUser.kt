package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

/**
 * The signed-in member as the assign flow sees it: the e-mail address and phone number that tell
 * whether a ticket was assigned to them.
 */
data class CurrentUser(
    val email: String?,
    val phone: String?,
)
