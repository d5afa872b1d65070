/*
 * Declares one method that takes a FavoritesSearchFragment to inject its members.
 */
package com.dranotix.mobile.android.library.ui.favorites.search;

public interface FavoritesSearchFragment_GeneratedInjector {
  void injectFavoritesSearchFragment(FavoritesSearchFragment favoritesSearchFragment);
}
