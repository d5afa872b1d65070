package com.dranotix.mobile.android.library.ui.favorites.pager;

/**
 * Hilt's component implements this to set the injected fields of a FavoritesPagerFragment.
 */
public interface FavoritesPagerFragment_GeneratedInjector {
  void injectFavoritesPagerFragment(FavoritesPagerFragment favoritesPagerFragment);
}
