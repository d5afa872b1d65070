/*
 * Turns a deployment environment and region into a bare host name, with no scheme, port or slash,
 * by picking a region-specific when table and returning one of the string constants below. The
 * class holds no state, so any instance gives the same answer for the same pair. For every
 * environment in both regions, the returned host equals the host inside the URL that
 * UrlMapper.toUrl builds for the same inputs. The tables here and in the URL mappers therefore
 * have to be edited together.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

internal class HostHeaderMapper {
    internal companion object {
        /**
         * Hosts are grouped by region, and several environments share one host. The QA and STAGING
         * constants of each region hold the same value, so those environments differ only in the
         * URL path that the URL mappers choose.
         */
        private const val UK_FASTLY_PREPROD_HOST = "app-preprod.uk-events.example"
        private const val UK_FASTLY_PROD_HOST =
            "app-prod.uk-events.example"
        private const val UK_FASTLY_QA_HOST = "app-nonprod.uk-events.example"
        private const val UK_FASTLY_STAGING_HOST = "app-staging.uk-events.example"
        private const val UK_PROD_HOST =
            "app.uk-events.example"
        private const val UK_QA_HOST = "api-test.gateway.example"
        private const val UK_STAGING_HOST = "api-test.gateway.example"
        private const val UK_TEAM_SPECIFIC_PREPROD_HOST = "preprod-mobs.uk-events.example"
        private const val UK_TEAM_SPECIFIC_PROD_HOST =
            "mobs.uk-events.example"
        private const val UK_TEAM_SPECIFIC_QA_HOST = "qa-mobs.uk-events.example"
        private const val UK_TEAM_SPECIFIC_STAGING_HOST =
            "staging-mobs.uk-events.example"

        private const val US_FASTLY_PREPROD_HOST = "app-preprod.us-events.example"
        private const val US_FASTLY_PROD_HOST = "app-prod.us-events.example"
        private const val US_FASTLY_QA_HOST = "app-nonprod.us-events.example"
        private const val US_FASTLY_STAGING_HOST = "app-staging.us-events.example"
        private const val US_PROD_HOST = "app.us-events.example"
        private const val US_QA_HOST = "api-test.gateway.example"
        private const val US_STAGING_HOST =
            "api-test.gateway.example"
        private const val US_TEAM_SPECIFIC_PREPROD_HOST = "preprod-mobs.us-events.example"
        private const val US_TEAM_SPECIFIC_PROD_HOST =
            "mobs.us-events.example"
        private const val US_TEAM_SPECIFIC_QA_HOST = "qa-mobs.us-events.example"
        private const val US_TEAM_SPECIFIC_STAGING_HOST =
            "staging-mobs.us-events.example"
    }

    /**
     * Dispatches on region only, and the when has no else branch, so a new TMXDeploymentRegion
     * constant stops compilation here until it is given a table.
     */
    internal fun toHostHeader(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ): String {
        return when (region) {
            TMXDeploymentRegion.US -> toUSHostHeader(environment)
            TMXDeploymentRegion.UK -> toUKHostHeader(environment)
        }
    }

    /**
     * Exhaustive over TMXDeploymentEnvironment with no else branch, so a new environment must be
     * added to both region tables here and to both URL mappers.
     */
    private fun toUSHostHeader(environment: TMXDeploymentEnvironment): String {
        return when (environment) {
            TMXDeploymentEnvironment.Production -> US_PROD_HOST
            TMXDeploymentEnvironment.Staging -> US_STAGING_HOST
            TMXDeploymentEnvironment.FastlyPreprod -> US_FASTLY_PREPROD_HOST
            TMXDeploymentEnvironment.FastlyProduction -> US_FASTLY_PROD_HOST
            TMXDeploymentEnvironment.FastlyQA -> US_FASTLY_QA_HOST
            TMXDeploymentEnvironment.FastlyStaging -> US_FASTLY_STAGING_HOST
            // Preproduction returns the production host. For example (Preproduction, US) gives
            // "app.us-events.example", the same host USUrlMapper pairs with the tmx-preprod/v1/
            // path.
            TMXDeploymentEnvironment.Preproduction -> US_PROD_HOST
            TMXDeploymentEnvironment.QA -> US_QA_HOST
            TMXDeploymentEnvironment.StagingK8s -> US_STAGING_HOST
            TMXDeploymentEnvironment.TeamPreprod -> US_TEAM_SPECIFIC_PREPROD_HOST
            TMXDeploymentEnvironment.TeamProduction -> US_TEAM_SPECIFIC_PROD_HOST
            TMXDeploymentEnvironment.TeamQA -> US_TEAM_SPECIFIC_QA_HOST
            TMXDeploymentEnvironment.TeamStaging -> US_TEAM_SPECIFIC_STAGING_HOST
        }
    }

    /**
     * Mirrors the US table with UK constants. A US_ constant placed here would return a host that
     * no longer matches the UK URL for the same environment.
     */
    private fun toUKHostHeader(environment: TMXDeploymentEnvironment): String {
        return when (environment) {
            TMXDeploymentEnvironment.Production -> UK_PROD_HOST
            TMXDeploymentEnvironment.Staging -> UK_STAGING_HOST
            TMXDeploymentEnvironment.FastlyPreprod -> UK_FASTLY_PREPROD_HOST
            TMXDeploymentEnvironment.FastlyProduction -> UK_FASTLY_PROD_HOST
            TMXDeploymentEnvironment.FastlyQA -> UK_FASTLY_QA_HOST
            TMXDeploymentEnvironment.FastlyStaging -> UK_FASTLY_STAGING_HOST
            TMXDeploymentEnvironment.Preproduction -> UK_PROD_HOST
            TMXDeploymentEnvironment.QA -> UK_QA_HOST
            TMXDeploymentEnvironment.StagingK8s -> UK_STAGING_HOST
            TMXDeploymentEnvironment.TeamPreprod -> UK_TEAM_SPECIFIC_PREPROD_HOST
            TMXDeploymentEnvironment.TeamProduction -> UK_TEAM_SPECIFIC_PROD_HOST
            TMXDeploymentEnvironment.TeamQA -> UK_TEAM_SPECIFIC_QA_HOST
            TMXDeploymentEnvironment.TeamStaging -> UK_TEAM_SPECIFIC_STAGING_HOST
        }
    }
}
