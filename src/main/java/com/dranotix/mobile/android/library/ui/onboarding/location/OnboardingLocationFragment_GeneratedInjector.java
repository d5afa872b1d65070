/*
 * Declares the method through which the dependency graph fills an OnboardingLocationFragment's
 * fields.
 */
package com.dranotix.mobile.android.library.ui.onboarding.location;

public interface OnboardingLocationFragment_GeneratedInjector {
  void injectOnboardingLocationFragment(OnboardingLocationFragment fragment);
}
