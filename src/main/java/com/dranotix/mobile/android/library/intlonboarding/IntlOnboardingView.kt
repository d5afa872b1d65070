package com.dranotix.mobile.android.library.intlonboarding

/**
 * The onboarding screen as its observers drive it: loading and offline states, the error
 * messages, and closing.
 */
interface IntlOnboardingView {

    fun setLoadingVisibility(visible: Boolean)

    fun showSystemPushNotificationError()

    fun showSignInError()

    fun showSFMCPushNotificationError()

    fun closeOnboarding()

    fun setOfflineErrorVisibility(visible: Boolean)

    fun hideAllErrors()
}
