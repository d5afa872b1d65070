/*
 * Declares the member-injection entry point for a FavoritesDetailActivity instance.
 */
package com.dranotix.mobile.android.library.ui.favorites.details;

public interface FavoritesDetailActivity_GeneratedInjector {
  void injectFavoritesDetailActivity(FavoritesDetailActivity favoritesDetailActivity);
}
