/*
 * Lists the two user actions the onboarding view reports.
 */
package com.dranotix.mobile.android.library.intlonboarding

enum class IntlOnboardingViewAction {
    MY_EVENTS_PRESSED,
    BACK_PRESSED
}
