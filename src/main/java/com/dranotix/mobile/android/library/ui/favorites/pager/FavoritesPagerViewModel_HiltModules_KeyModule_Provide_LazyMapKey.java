package com.dranotix.mobile.android.library.ui.favorites.pager;

public final class FavoritesPagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same name as the binds-side key, so both map entries refer to one class.
   */
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerViewModel";

  // Unused field to refer to the keyed value type.
  static FavoritesPagerViewModel keepFieldType;
}
