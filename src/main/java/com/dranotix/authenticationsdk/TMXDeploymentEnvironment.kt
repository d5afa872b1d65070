package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The deployment environment whose servers the SDK talks to. The URL and host header for each
 * value come from the region's URL mapper and HostHeaderMapper.
 */
@Parcelize
enum class TMXDeploymentEnvironment : Parcelable {
    Production,
    Staging,
    StagingK8s,
    Preproduction,
    QA,
    FastlyProduction,
    FastlyStaging,
    FastlyPreprod,
    FastlyQA,
    TeamProduction,
    TeamStaging,
    TeamPreprod,
    TeamQA
}
