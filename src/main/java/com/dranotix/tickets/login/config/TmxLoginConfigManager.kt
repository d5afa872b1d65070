package com.dranotix.tickets.login.config

import android.content.Context
import com.dranotix.tickets.login.ConfigManager

/**
 * The login side of the client's configuration: the consumer API key sent with every call.
 */
class TmxLoginConfigManager(private val configManager: ConfigManager) {

    fun getConsumerApiKey(): String = configManager.consumerApiKey

    companion object {
        @JvmStatic
        fun getInstance(context: Context): TmxLoginConfigManager =
            TmxLoginConfigManager(ConfigManager.getInstance(context))
    }
}
