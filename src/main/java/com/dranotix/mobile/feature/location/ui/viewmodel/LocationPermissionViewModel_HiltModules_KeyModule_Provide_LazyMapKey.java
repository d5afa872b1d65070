/*
 * Holds the lazy map key name and typed class reference for the boolean KeyModule entry of
 * LocationPermissionViewModel.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel;

public final class LocationPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LocationPermissionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel";
}
