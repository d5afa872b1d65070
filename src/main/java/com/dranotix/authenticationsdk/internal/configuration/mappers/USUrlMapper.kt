/*
 * Produces the US base URL for a deployment environment. toUrl picks a private builder, and each
 * builder concatenates a US host constant, which includes the scheme and trailing slash, with a
 * version path from UrlMapper. Because the host constants end in "/" and the paths start without
 * one, the join yields exactly one slash between them. The class keeps no state, and UrlMapper
 * creates a fresh instance for each call.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class USUrlMapper() {
    internal companion object {
        private const val US_FASTLY_PREPROD_HOST =
            "https://app-preprod.us-events.example/"
        private const val US_FASTLY_PROD_HOST = "https://app-prod.us-events.example/"
        private const val US_FASTLY_QA_HOST = "https://app-nonprod.us-events.example/"
        private const val US_FASTLY_STAGING_HOST =
            "https://app-staging.us-events.example/"
        private const val US_PROD_HOST = "https://app.us-events.example/"
        /**
         * Holds the same value as US_STAGING_HOST, so QA and both staging environments hit one
         * host and differ only in the path segment.
         */
        private const val US_QA_HOST = "https://api-test.gateway.example/"
        private const val US_STAGING_HOST = "https://api-test.gateway.example/"
        private const val US_TEAM_SPECIFIC_PREPROD_HOST =
            "https://preprod-mobs.us-events.example/"
        private const val US_TEAM_SPECIFIC_PROD_HOST =
            "https://mobs.us-events.example/"
        private const val US_TEAM_SPECIFIC_QA_HOST =
            "https://qa-mobs.us-events.example/"
        private const val US_TEAM_SPECIFIC_STAGING_HOST =
            "https://staging-mobs.us-events.example/"
    }

    /**
     * Must list every TMXDeploymentEnvironment value, since there is no else branch. The order of
     * the branches has no effect on the result.
     */
    internal fun toUrl(environment: TMXDeploymentEnvironment): String {
        return when (environment) {
            TMXDeploymentEnvironment.Production -> getProductionUrl()
            TMXDeploymentEnvironment.Staging -> getStagingUrl()
            TMXDeploymentEnvironment.StagingK8s -> getStagingK8sUrl()
            TMXDeploymentEnvironment.Preproduction -> getPreprodUrl()
            TMXDeploymentEnvironment.QA -> getQAUrl()
            TMXDeploymentEnvironment.FastlyProduction -> getFastlyProductionUrl()
            TMXDeploymentEnvironment.FastlyStaging -> getFastlyStagingUrl()
            TMXDeploymentEnvironment.FastlyPreprod -> getFastlyPreproductionUrl()
            TMXDeploymentEnvironment.FastlyQA -> getFastlyQAUrl()
            TMXDeploymentEnvironment.TeamProduction -> getTeamProductionUrl()
            TMXDeploymentEnvironment.TeamStaging -> getTeamStagingUrl()
            TMXDeploymentEnvironment.TeamPreprod -> getTeamPreproductionUrl()
            TMXDeploymentEnvironment.TeamQA -> getTeamQAUrl()
        }
    }

    private fun getProductionUrl(): String {
        return "${US_PROD_HOST}${UrlMapper.PROD_PATH}"
    }

    private fun getStagingUrl(): String {
        return "${US_STAGING_HOST}${UrlMapper.PROD_PATH}"
    }

    /**
     * StagingK8s is the only environment that uses STAGING_PATH.
     */
    private fun getStagingK8sUrl(): String {
        return "${US_STAGING_HOST}${UrlMapper.STAGING_PATH}"
    }

    private fun getPreprodUrl(): String {
        return "${US_PROD_HOST}${UrlMapper.PREPROD_PATH}"
    }

    private fun getQAUrl(): String {
        return "${US_QA_HOST}${UrlMapper.QA_PATH}"
    }

    private fun getFastlyProductionUrl(): String {
        return "${US_FASTLY_PROD_HOST}${UrlMapper.PROD_PATH}"
    }

    /**
     * Fastly staging, like Team staging below, also uses PROD_PATH. Its app-staging host is what
     * sets it apart.
     */
    private fun getFastlyStagingUrl(): String {
        return "${US_FASTLY_STAGING_HOST}${UrlMapper.PROD_PATH}"
    }

    private fun getFastlyPreproductionUrl(): String {
        return "${US_FASTLY_PREPROD_HOST}${UrlMapper.PREPROD_PATH}"
    }

    private fun getFastlyQAUrl(): String {
        return "${US_FASTLY_QA_HOST}${UrlMapper.QA_PATH}"
    }

    private fun getTeamProductionUrl(): String {
        return "${US_TEAM_SPECIFIC_PROD_HOST}${UrlMapper.PROD_PATH}"
    }

    private fun getTeamStagingUrl(): String {
        return "${US_TEAM_SPECIFIC_STAGING_HOST}${UrlMapper.PROD_PATH}"
    }

    private fun getTeamPreproductionUrl(): String {
        return "${US_TEAM_SPECIFIC_PREPROD_HOST}${UrlMapper.PREPROD_PATH}"
    }

    private fun getTeamQAUrl(): String {
        return "${US_TEAM_SPECIFIC_QA_HOST}${UrlMapper.QA_PATH}"
    }
}
