/*
 * Declares the method through which the dependency graph fills an OnboardingCountryFragment's
 * fields.
 */
package com.dranotix.mobile.android.library.ui.onboarding.country;

public interface OnboardingCountryFragment_GeneratedInjector {
  void injectOnboardingCountryFragment(OnboardingCountryFragment fragment);
}
