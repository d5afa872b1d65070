package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.HostHeaderMapper

/**
 * The bare host (no scheme, no slash) that serves the MFA web widget and receives its cookies: the
 * environment's host from [HostHeaderMapper].
 */
internal class WebHostResolver {
    fun getWebHost(environment: TMXDeploymentEnvironment): String =
        HostHeaderMapper().toHostHeader(environment, TMXDeploymentRegion.US)
}
