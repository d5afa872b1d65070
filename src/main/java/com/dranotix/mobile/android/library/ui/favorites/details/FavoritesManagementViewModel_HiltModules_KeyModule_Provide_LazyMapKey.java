/*
 * Same key string as the binds-side holder, here for the boolean KeyModule entry; the two strings
 * must stay identical.
 */
package com.dranotix.mobile.android.library.ui.favorites.details;

public final class FavoritesManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FavoritesManagementViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel";
}
