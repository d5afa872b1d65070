package com.dranotix.authenticationsdk.internal.newarchitecture.network

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

/**
 * Network configuration data class for the new architecture.
 *
 * This class encapsulates all the configuration needed to set up the HTTP client.
 *
 * @property environment Deployment environment
 * @property region Deployment region
 * @property apiKey API key for backend requests
 * @property appName Application name
 */
internal data class AuthNetworkConfig(
    val environment: TMXDeploymentEnvironment,
    val region: TMXDeploymentRegion,
    val apiKey: String,
    val appName: String
)
