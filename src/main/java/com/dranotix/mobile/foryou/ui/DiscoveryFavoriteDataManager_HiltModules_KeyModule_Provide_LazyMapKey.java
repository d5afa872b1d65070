package com.dranotix.mobile.foryou.ui;

// Holds the class key name used by the lazy map binding.
public final class DiscoveryFavoriteDataManager_HiltModules_KeyModule_Provide_LazyMapKey {
  static DiscoveryFavoriteDataManager keepFieldType;

  /**
   * Must equal the view model's full class name. Renaming the class needs this string changed too.
   */
  public static String lazyClassKeyName = "com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager";
}
