/*
 * Holds the wire shape of the client config, read from the client_support JSON key, and converts
 * it into either the local storage model or the domain model, carrying the three contact fields
 * across unchanged.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data.api

import com.dranotix.tickets.newarchitecture.clientsupport.data.local.LocalClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiClientConfig(
  @SerialName("client_support")
  val clientSupport: ClientSupport?
) {
  @Serializable
  data class ClientSupport(
    val name: String,
    val email: String,
    val phone: String
  )

  /**
   * A null clientSupport maps to a domain config whose support entry is null rather than failing.
   */
  fun toDomain(): ClientConfig {
    return ClientConfig(clientSupport?.toDomain())
  }

  private fun ClientSupport.toDomain(): ClientConfig.ClientSupport {
    return ClientConfig.ClientSupport(
        name,
        email,
        phone
    )
  }

  fun toLocal(): LocalClientConfig {
    return LocalClientConfig(clientSupport?.toLocal())
  }

  private fun ClientSupport.toLocal(): LocalClientConfig.ClientSupport {
    return LocalClientConfig.ClientSupport(
        name,
        email,
        phone
    )
  }
}
