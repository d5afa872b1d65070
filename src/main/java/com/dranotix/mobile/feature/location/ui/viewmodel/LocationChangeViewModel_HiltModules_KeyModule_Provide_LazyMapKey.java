/*
 * Holds the same lazy-key name and typed class reference as the binds key holder, but for
 * KeyModule's boolean map entry.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel;

public final class LocationChangeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LocationChangeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.feature.location.ui.viewmodel.LocationChangeViewModel";
}
