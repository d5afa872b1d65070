/*
 * Holds two Dagger modules that register FavoritesManagementViewModel under a lazy class key. One
 * binds the instance into a map of ViewModel; the other puts true into a boolean map under the
 * same key.
 */
package com.dranotix.mobile.android.library.ui.favorites.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesManagementViewModel_HiltModules {
  private FavoritesManagementViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesManagementViewModel.class)
    public abstract ViewModel binds(FavoritesManagementViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesManagementViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
