package com.dranotix.mobile.android.library.ui.favorites.search;

public final class FavoritesSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the fully qualified name of the ViewModel class used as the map key.
   */
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel";

  // Unused field to refer to the keyed value type.
  static FavoritesSearchViewModel keepFieldType;
}
