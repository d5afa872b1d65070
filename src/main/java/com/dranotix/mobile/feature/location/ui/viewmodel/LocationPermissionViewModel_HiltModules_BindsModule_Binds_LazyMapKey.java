/*
 * Gives the lazy map key of the ViewModel binding as a class-name string, plus a typed field
 * naming LocationPermissionViewModel.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel;

public final class LocationPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LocationPermissionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel";
}
