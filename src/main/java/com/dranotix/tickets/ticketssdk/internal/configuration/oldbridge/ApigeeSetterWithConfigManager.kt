package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager

/**
 * Sets the configuration, the team's name and the consumer API key on [ConfigManager], and the
 * configuration's game day switch and page on [GameDayManager].
 */
internal class ApigeeSetterWithConfigManager(private val context: Context) : ApigeeSetter {

    override fun setConfiguration(data: ApigeeSetter.ApigeeConfigurationData) {
        ConfigManager.getInstance(context).setConfiguration(data.config, data.clientName, data.apiKey)
        GameDayManager.getInstance().setApigeeGameDay(data.config.gameday.enabled, data.config.gameday.redirectUrl)
    }
}
