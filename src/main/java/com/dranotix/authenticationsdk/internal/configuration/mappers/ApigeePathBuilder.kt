package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

/**
 * Builds the full URL of the client configuration for an environment and region: the region's
 * base URL from [UrlMapper] followed by the configuration path.
 */
internal class ApigeePathBuilder {
    internal companion object {
        const val CONFIGURATION_PATH = "configuration"
    }

    internal fun build(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ): String = "${UrlMapper().toUrl(environment, region)}$CONFIGURATION_PATH"
}
