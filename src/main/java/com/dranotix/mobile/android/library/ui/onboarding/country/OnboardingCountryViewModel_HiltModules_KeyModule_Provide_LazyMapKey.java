/*
 * Gives the country view model's boolean key entry as a class name string; keepFieldType
 * references the type.
 */
package com.dranotix.mobile.android.library.ui.onboarding.country;

public final class OnboardingCountryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OnboardingCountryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryViewModel";
}
