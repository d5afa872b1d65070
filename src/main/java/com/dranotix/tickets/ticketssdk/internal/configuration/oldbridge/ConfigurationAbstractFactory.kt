package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context

/**
 * Makes the object that configures the SDK's singletons.
 */
interface ConfigurationAbstractFactory {

    fun getConfigurator(context: Context): ApigeeSetter

    /** Picks the factory of the older singletons ([com.dranotix.tickets.login.ConfigManager]). */
    class OldConfigurationFactory {
        fun createConfigurationFactory(): ConfigurationAbstractFactory = OldSdkConfigurationFactory()
    }

    private class OldSdkConfigurationFactory : ConfigurationAbstractFactory {
        override fun getConfigurator(context: Context): ApigeeSetter =
            ApigeeSetterWithConfigManager(context)
    }
}
