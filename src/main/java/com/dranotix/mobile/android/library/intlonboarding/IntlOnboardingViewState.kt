/*
 * Enumerates idle, loading, sign-in-failed and offline screen states.
 */
package com.dranotix.mobile.android.library.intlonboarding

internal enum class IntlOnboardingViewState {
    IDLE,
    LOADING,
    SIGN_IN_FAILED,
    OFFLINE
}
