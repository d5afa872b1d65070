/*
 * Holds plain event category names covering account navigation, the For You and inbox screens,
 * live chat, onboarding and forced country selection.
 */
package com.dranotix.android.shared.data.analytics

object DataEventCategory {
    const val BOTTOM_NAV_ACCOUNT = "Bottom Nav - Account"
    const val FOR_YOU = "For You"
    const val INBOX = "Inbox"
    const val LIFE_CHAT_AMELIA = "Live Chat - Amelia"
    const val NATIVE_ONBOARDING = "Native Onboarding"
    const val NATIVE_ONBOARDING_FORCE_COUNTRY_SECTION = "Force Country Selection Screen"
    const val NAVIGATION = "Navigation"
}
