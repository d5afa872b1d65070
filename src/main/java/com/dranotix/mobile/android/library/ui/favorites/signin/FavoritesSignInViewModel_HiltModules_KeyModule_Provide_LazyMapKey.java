/*
 * Holds the view model's qualified class name, the lazy map key of KeyModule's provide entry.
 */
package com.dranotix.mobile.android.library.ui.favorites.signin;

public final class FavoritesSignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.favorites.signin.FavoritesSignInViewModel";

  @SuppressWarnings("unused")
  static FavoritesSignInViewModel keepFieldType;
}
