/*
 * Declares one method that takes an OnboardingNotificationFragment so a component can inject its
 * members.
 */
package com.dranotix.mobile.android.library.ui.onboarding.notification;

public interface OnboardingNotificationFragment_GeneratedInjector {
  void injectOnboardingNotificationFragment(OnboardingNotificationFragment onboardingNotificationFragment);
}
