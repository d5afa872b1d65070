/*
 * Gives the boolean key entry's map key as a class name string; keepFieldType references the view
 * model type.
 */
package com.dranotix.mobile.android.library.ui.onboarding;

public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.onboarding.OnboardingViewModel";
}
