/*
 * Fetches the remote client configuration. On the given dispatcher it builds the config URL from
 * environment and region, then asks the repository with the API key. A non-null response is mapped
 * into a TMApigeeConfig; otherwise the result is null.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClientConfigurationFetcher(
    private val apiKey: String,
    private val environment: TMXDeploymentEnvironment,
    private val region: TMXDeploymentRegion,
    private val configurationRepository: ConfigurationRepository,
    private val apigeePathBuilder: ApigeePathBuilder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Passing a different dispatcher moves both the URL build and the repository call onto it.
     */
    internal suspend fun fetchConfiguration(): TMApigeeConfig? = withContext(dispatcher) {
        val configUrl = apigeePathBuilder.build(
            environment = environment,
            region = region
        )

        configurationRepository.fetchConfiguration(configUrl, apiKey)?.run {
            TMApigeeConfig.fromApigeeResponse(this)
        }
    }
}
