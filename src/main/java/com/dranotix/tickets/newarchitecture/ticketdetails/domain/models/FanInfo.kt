/*
 * Holds a fan's identity and contact fields, each of them nullable.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

data class FanInfo(
    val id: String?,
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
)
