package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMApigeeConfig

/**
 * Hands the accounts SDK's configuration of this client to the SDK's older singletons.
 */
interface ApigeeSetter {

    fun setConfiguration(data: ApigeeConfigurationData)

    data class ApigeeConfigurationData(
        val config: TMApigeeConfig,
        val clientName: String,
        val apiKey: String
    )
}
