package com.dranotix.foundation.entity

import android.os.Parcelable
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import kotlinx.parcelize.Parcelize

/**
 * What a web SDK needs to build its sign-in client (TMAuthentication.Builder): the API key, the
 * client's name and region, and the optional settings; a null leaves the builder's default.
 */
@Parcelize
data class TMAuthenticationParams(
    val apiKey: String,
    val clientName: String,
    val region: TMXDeploymentRegion,
    val environment: TMXDeploymentEnvironment? = null,
    val quickLogin: Boolean? = null,
    val autoQuickLogin: Boolean? = null,
    val lightColors: TMAuthenticationColors? = null,
    val darkColors: TMAuthenticationColors? = null,
    val hostModernLoginParameters: Map<String, String>? = null,
    val archticsModernLoginParameters: Map<String, String>? = null,
    val forceNewSession: Boolean? = null,
    /** Whether the sign-in offers the tickets shared with the fan; null leaves the default. */
    val _sharedTicketsEnabled: Boolean? = null,
    /** Whether the sign-in offers the fan's offers; null leaves the default. */
    val _tmOffersEnabled: Boolean? = null
) : Parcelable
