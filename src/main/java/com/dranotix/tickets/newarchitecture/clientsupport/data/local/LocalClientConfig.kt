package com.dranotix.tickets.newarchitecture.clientsupport.data.local

import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig

data class LocalClientConfig(
    val clientSupport: ClientSupport?
) {
    data class ClientSupport(
        val name: String,
        val email: String,
        val phone: String
    )

    /**
     * Each call builds a fresh domain object.
     */
    fun toDomain(): ClientConfig {
        return ClientConfig(
            clientSupport = clientSupport?.toDomain()
        )
    }

    private fun ClientSupport.toDomain(): ClientConfig.ClientSupport {
        return ClientConfig.ClientSupport(
            name = name, email = email, phone = phone
        )
    }
}
