package com.dranotix.mobile.android.library.ui.favorites.management;

public final class FavoritesManagementNavViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Holds a reference to the view model type so it is kept alongside its lazy key name.
  static FavoritesManagementNavViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, because the lazy map is keyed by this
   * string.
   */
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementNavViewModel";
}
