/*
 * Reports onboarding progress to analytics, with one method per phase, each taking a TrackedAction
 * outcome.
 */
package com.dranotix.mobile.android.library.intlonboarding

interface IntlOnboardingTracker {

    enum class TrackedAction { STARTED, SUCCEEDED, FAILED, SKIPPED, COMPLETED }

    fun onboarding(action: TrackedAction)

    fun welcome(action: TrackedAction)

    fun signIn(action: TrackedAction)

    fun push(action: TrackedAction)

    fun location(action: TrackedAction)
}
