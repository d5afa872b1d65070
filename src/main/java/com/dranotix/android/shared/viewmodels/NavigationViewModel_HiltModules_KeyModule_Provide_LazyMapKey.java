/*
 * Gives NavigationViewModel's class name as a string for KeyModule's lazy key, with a typed field
 * that keeps the type referenced.
 */
package com.dranotix.android.shared.viewmodels;

public final class NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranotix.android.shared.viewmodels.NavigationViewModel";

  static NavigationViewModel keepFieldType;
}
