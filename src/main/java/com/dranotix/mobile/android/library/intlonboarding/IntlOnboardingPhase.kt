/*
 * Names the three onboarding steps: welcome, push and location.
 */
package com.dranotix.mobile.android.library.intlonboarding

enum class IntlOnboardingPhase {
    WELCOME,
    PUSH,
    LOCATION
}
