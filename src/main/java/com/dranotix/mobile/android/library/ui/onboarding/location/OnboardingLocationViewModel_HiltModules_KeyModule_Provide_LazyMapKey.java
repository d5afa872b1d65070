/*
 * Gives the location view model's boolean key entry as a class name string; keepFieldType
 * references the view model type.
 */
package com.dranotix.mobile.android.library.ui.onboarding.location;

public final class OnboardingLocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OnboardingLocationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationViewModel";
}
