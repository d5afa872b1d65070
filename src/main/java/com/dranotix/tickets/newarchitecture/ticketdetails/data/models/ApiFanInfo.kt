/*
 * Holds a fan's id, title, names and email, and any of these may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class ApiFanInfo(
    val id: String?,
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?
)
