/*
 * Maps authentication deployment environments to the saved codes 0, 1 and 2 and back. Unknown
 * environments encode as 0 and unknown codes decode as Production, so any unmatched value falls
 * back to production.
 */
package com.dranotix.android.shared.retail.manager

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

fun TMXDeploymentEnvironment.toInt(): Int {
    return when(this) {
        TMXDeploymentEnvironment.Production -> 0
        TMXDeploymentEnvironment.Staging -> 1
        TMXDeploymentEnvironment.Preproduction -> 2
        else -> 0
    }
}

fun tmxDeploymentEnvironmentFromInt(savedValue: Int): TMXDeploymentEnvironment {
    return when(savedValue) {
        0 -> TMXDeploymentEnvironment.Production
        1 -> TMXDeploymentEnvironment.Staging
        2 -> TMXDeploymentEnvironment.Preproduction
        else -> TMXDeploymentEnvironment.Production
    }
}
