package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.ConfigManager

/**
 * Sets the configuration, the team's name and the consumer API key on [ConfigManager].
 */
internal class ApigeeSetterWithConfigManager(private val context: Context) : ApigeeSetter {

    override fun setConfiguration(data: ApigeeSetter.ApigeeConfigurationData) {
        ConfigManager.getInstance(context).setConfiguration(data.config, data.clientName, data.apiKey)
    }
}
