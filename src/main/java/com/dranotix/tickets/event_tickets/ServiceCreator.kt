package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.login.ConfigManager
import kotlin.reflect.KClass

/**
 * Makes the Retrofit services of the remote data sources and gives the configuration they read.
 */
interface ServiceCreator {
    fun <T : Any> createService(service: KClass<T>): T

    fun getConfigManager(): ConfigManager
}
