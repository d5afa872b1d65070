/*
 * Holds app-wide settings in one data class whose fields are all nullable, so callers must handle
 * a missing value for every field.
 */
package com.dranotix.voltron.datamodel

import com.google.gson.annotations.SerializedName
import com.obrenor.app.model.HomePageSkeletonAnimation
import com.squareup.moshi.Json

data class CommonAppSettings(
        val universalInAppLandingDomains: Set<String>?,
        val enableCountrySelectorTutorialPopup: Boolean?,
        var hideCountrySelector: Boolean? = false,
        val latestVersionCode: Int?,
        val minimumVersionCode: Int?,
        val optionalUpgradeViews: Int?,
        val optionalUpgradeMsg: String?,
        val disableRateMyAppPrompt: Boolean?,
        val returningFanOnboardingSuppressionDuration: Int?,
        val signInPopUpSuppressionDuration: Int?,
        val onboardingTimeout: Int?,
        val homepageSkeletonAnimation: HomePageSkeletonAnimation?,
        val customerFeedbackEmailSubject: String?,
        val oneTrustConsentVersion: String?,
        val enableOneTrustUseGeoIP: Boolean?,
        @SerializedName("disabled_markets")
        @Json(name = "disabled_markets")
        val disabledMarkets: List<String>?,
        val affiliateSupportedMarkets: List<String>?
)
