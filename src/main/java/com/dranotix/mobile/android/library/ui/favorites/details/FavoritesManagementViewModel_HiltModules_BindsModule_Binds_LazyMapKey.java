/*
 * Holds the class-name string keying the ViewModel binding map; it must equal
 * FavoritesManagementViewModel's fully qualified name.
 */
package com.dranotix.mobile.android.library.ui.favorites.details;

public final class FavoritesManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FavoritesManagementViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.favorites.details.FavoritesManagementViewModel";
}
