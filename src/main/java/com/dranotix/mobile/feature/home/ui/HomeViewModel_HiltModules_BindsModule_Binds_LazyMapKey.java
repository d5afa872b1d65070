/*
 * Holds HomeViewModel's class name as the lazy map key, with a field typed HomeViewModel.
 */
package com.dranotix.mobile.feature.home.ui;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dranotix.mobile.feature.home.ui.HomeViewModel";

  static HomeViewModel keepFieldType;
}
