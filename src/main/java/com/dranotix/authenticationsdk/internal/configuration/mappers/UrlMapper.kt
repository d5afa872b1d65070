/*
 * Resolves a base URL by region, handing the environment to the US or UK mapper, which appends
 * these shared version paths to its hosts.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

internal class UrlMapper {
    internal companion object {
        /**
         * The paths carry no leading slash because every URL-mapper host constant ends in one.
         */
        const val STAGING_PATH = "tmx-staging/v1/"
        const val PREPROD_PATH = "tmx-preprod/v1/"
        const val PROD_PATH = "tmx-prod/v1/"
        const val QA_PATH = "tmx-qa/v1/"
    }

    internal fun toUrl(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ): String {
        return when (region) {
            TMXDeploymentRegion.US -> USUrlMapper().toUrl(environment)
            TMXDeploymentRegion.UK -> UKUrlMapper().toUrl(environment)
        }
    }
}
