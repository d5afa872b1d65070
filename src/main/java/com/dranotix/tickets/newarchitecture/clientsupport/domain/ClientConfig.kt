/*
 * Domain view of client settings, whose support contact may be absent (null).
 */
package com.dranotix.tickets.newarchitecture.clientsupport.domain

data class ClientConfig(
    val clientSupport: ClientSupport?
) {
    data class ClientSupport(
        val name: String,
        val email: String,
        val phone: String
    )
}
