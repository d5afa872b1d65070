/*
 * Holds the class-name string for the lazy key of the BindsModule entry. keepFieldType is always
 * null and only keeps a typed reference to FanSellerLandingViewModel.
 */
package com.dranotix.mobile.fansell.viewmodel;

public final class FanSellerLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FanSellerLandingViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel";
}
