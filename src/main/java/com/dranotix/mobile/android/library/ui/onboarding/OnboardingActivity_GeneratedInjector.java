/*
 * Declares the method through which the dependency graph fills an OnboardingActivity's fields.
 */
package com.dranotix.mobile.android.library.ui.onboarding;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity activity);
}
