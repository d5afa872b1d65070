package com.dranotix.authenticationsdk

/**
 * The deployment region; it picks the URL mapper (US or UK) for the environment.
 */
enum class TMXDeploymentRegion {
    US,
    UK
}
