/*
 * Declares the hook through which an injector fills the injected members of
 * FavoritesManagementFragment.
 */
package com.dranotix.mobile.android.library.ui.favorites.management;

public interface FavoritesManagementFragment_GeneratedInjector {
  void injectFavoritesManagementFragment(FavoritesManagementFragment favoritesmanagementfragment);
}
