package com.dranotix.mobile.android.library.ui.favorites.search;

public final class FavoritesSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same name as the binds-side key, so both map entries refer to one class.
   */
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchViewModel";

  // Unused field to refer to the keyed value type.
  static FavoritesSearchViewModel keepFieldType;
}
