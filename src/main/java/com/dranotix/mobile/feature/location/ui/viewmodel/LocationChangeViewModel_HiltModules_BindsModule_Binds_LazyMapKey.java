/*
 * Gives the lazy map key of the ViewModel binding as a class-name string, plus a typed field that
 * refers to the class.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel;

public final class LocationChangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LocationChangeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.feature.location.ui.viewmodel.LocationChangeViewModel";
}
