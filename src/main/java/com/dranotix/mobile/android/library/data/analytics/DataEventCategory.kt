/*
 * Category names for analytics events, matching the category parameter of AnalyticRepository's
 * tracking methods.
 */
package com.dranotix.mobile.android.library.data.analytics

object DataEventCategory {
    const val NATIVE_ONBOARDING = "Native Onboarding"
    const val NATIVE_ONBOARDING_FORCE_COUNTRY_SECTION = "Force Country Selection Screen"
    const val LIFE_CHAT_AMELIA = "Live Chat - Amelia"
}
