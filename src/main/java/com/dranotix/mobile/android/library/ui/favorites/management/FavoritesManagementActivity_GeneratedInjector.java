/*
 * Declares the hook through which an injector fills the injected members of
 * FavoritesManagementActivity.
 */
package com.dranotix.mobile.android.library.ui.favorites.management;

public interface FavoritesManagementActivity_GeneratedInjector {
  void injectFavoritesManagementActivity(
      FavoritesManagementActivity favoritesmanagementactivity);
}
