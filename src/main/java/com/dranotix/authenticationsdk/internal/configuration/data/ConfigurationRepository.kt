package com.dranotix.authenticationsdk.internal.configuration.data

/**
 * Fetches the SDK's client configuration from [apigeePath] for [apiKey]; null when none could be
 * had.
 */
internal interface ConfigurationRepository {
    suspend fun fetchConfiguration(apigeePath: String, apiKey: String): ApigeeService.ApigeeResponse?
}
