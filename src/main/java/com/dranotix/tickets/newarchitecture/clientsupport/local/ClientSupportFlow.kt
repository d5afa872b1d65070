/*
 * Holds the latest local client settings in memory, shared app-wide as one Koin singleton.
 * updateConfig replaces the held value, and getClientConfig converts it to the domain model on
 * each read. Observers can collect clientConfigState instead, which skips values equal to the
 * current one.
 */
package com.dranotix.tickets.newarchitecture.clientsupport.local

import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.LocalClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.koin.core.annotation.Single

@Single
class ClientSupportFlow() : ClientSupportLocalDataSource {
    /**
     * Starts as null, so reads return null until updateConfig receives a value. Passing null
     * clears it again.
     */
    private val _clientConfig = MutableStateFlow<LocalClientConfig?>(null)
    val clientConfigState: StateFlow<LocalClientConfig?> = _clientConfig.asStateFlow()

    override fun updateConfig(config: LocalClientConfig?) {
        _clientConfig.value = config
    }

    override fun getClientConfig(): ClientConfig? {
        return clientConfigState.value?.toDomain()
    }
}
