/*
 * Local store contract: settings are written in local form and read back as domain ClientConfig.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.data.local

import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig

interface ClientSupportLocalDataSource {
    fun updateConfig(config: LocalClientConfig?)
    fun getClientConfig(): ClientConfig?
}
