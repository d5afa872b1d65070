package com.dranotix.mobile.android.library.intlonboarding

/**
 * Where the international onboarding can lead: the main screen (My Events or Discovery), sign-in,
 * or back out of onboarding.
 */
interface IntlOnboardingNavigator {

    fun openMyEvents()

    fun openDiscovery()

    fun openSignIn()

    fun closeOnBoarding()
}
