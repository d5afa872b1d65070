/*
 * Registers FavoritesSignInViewModel in Hilt's view model maps under a lazy class key: BindsModule
 * maps the key to the view model binding, and KeyModule maps the same key to true.
 */
package com.dranotix.mobile.android.library.ui.favorites.signin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesSignInViewModel_HiltModules {
  private FavoritesSignInViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesSignInViewModel.class)
    public abstract ViewModel binds(FavoritesSignInViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesSignInViewModel.class)
    public static boolean provide() {
      // The value only marks the key as present.
      return true;
    }
  }
}
