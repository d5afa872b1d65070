/*
 * Declares the hook through which Hilt injects dependencies into FavoritesSignInFragment.
 */
package com.dranotix.mobile.android.library.ui.favorites.signin;

public interface FavoritesSignInFragment_GeneratedInjector {
  void injectFavoritesSignInFragment(
      FavoritesSignInFragment favoritesSignInFragment);
}
