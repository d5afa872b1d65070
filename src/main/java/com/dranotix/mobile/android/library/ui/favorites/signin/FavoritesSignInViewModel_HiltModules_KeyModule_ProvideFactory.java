/*
 * Supplies KeyModule's true entry as a Boolean; get() and the static provide() both delegate to
 * KeyModule.provide().
 */
package com.dranotix.mobile.android.library.ui.favorites.signin;

import dagger.internal.Factory;

public final class FavoritesSignInViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true to match Factory<Boolean>.
    return provide();
  }

  public static FavoritesSignInViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoritesSignInViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds one shared factory, created when create() is first called.
   */
  private static final class InstanceHolder {
    static final FavoritesSignInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesSignInViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
