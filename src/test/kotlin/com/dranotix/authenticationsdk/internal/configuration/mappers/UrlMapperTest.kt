/*
 * Checks how a deployment environment and region turn into the accounts API's base URL, its host
 * header and the configuration path, through UrlMapper, HostHeaderMapper and ApigeePathBuilder.
 * The tests only compare strings and parsed URIs, so they need no network and no Android runtime.
 * The host-header test walks every environment and region pair, so a new enum value is checked
 * without writing a new test.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** How the environment and region choose the accounts API's base URL and its host header. */
class UrlMapperTest {

    @Test
    fun theRegionChoosesTheHostTable() {
        assertEquals("https://app.us-events.example/tmx-prod/v1/",
            UrlMapper().toUrl(TMXDeploymentEnvironment.Production, TMXDeploymentRegion.US))
        assertEquals("https://app.uk-events.example/tmx-prod/v1/",
            UrlMapper().toUrl(TMXDeploymentEnvironment.Production, TMXDeploymentRegion.UK))
    }

    @Test
    fun theHostHeaderIsTheHostOfTheBaseUrlInEveryEnvironmentAndRegion() {
        for (region in TMXDeploymentRegion.values()) {
            for (environment in TMXDeploymentEnvironment.values()) {
                // The message names the environment and region, because the loop otherwise reports
                // only that some pair failed.
                assertEquals("$environment $region",
                    URI(UrlMapper().toUrl(environment, region)).host,
                    HostHeaderMapper().toHostHeader(environment, region))
            }
        }
    }

    @Test
    fun stagingAndStagingK8sShareTheirHostAndDifferInThePath() {
        val staging = URI(UrlMapper().toUrl(TMXDeploymentEnvironment.Staging, TMXDeploymentRegion.US))
        val k8s = URI(UrlMapper().toUrl(TMXDeploymentEnvironment.StagingK8s, TMXDeploymentRegion.US))

        // Both staging flavours must reach the same host; only the path tells them apart.
        assertEquals(staging.host, k8s.host)
        assertNotEquals(staging.path, k8s.path)
    }

    @Test
    fun theConfigurationIsFetchedFromTheBaseUrl() {
        assertEquals("https://app.uk-events.example/tmx-preprod/v1/configuration",
            ApigeePathBuilder().build(TMXDeploymentEnvironment.Preproduction, TMXDeploymentRegion.UK))
    }
}
