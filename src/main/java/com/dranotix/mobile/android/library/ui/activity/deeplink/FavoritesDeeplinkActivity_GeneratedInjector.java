/*
 * Declares the method through which a component injects dependencies into a
 * FavoritesDeeplinkActivity.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

public interface FavoritesDeeplinkActivity_GeneratedInjector {
  void injectFavoritesDeeplinkActivity(FavoritesDeeplinkActivity favoritesDeeplinkActivity);
}
