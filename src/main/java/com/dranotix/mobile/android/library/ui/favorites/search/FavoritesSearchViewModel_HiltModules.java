/*
 * Holds two Dagger modules that register FavoritesSearchViewModel under its class key. One binds
 * the instance into a ViewModel map, and the other puts true into a Boolean map under the same
 * key.
 */
package com.dranotix.mobile.android.library.ui.favorites.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesSearchViewModel_HiltModules {
  /**
   * The private constructor leaves only the nested modules for use.
   */
  private FavoritesSearchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesSearchViewModel.class)
    public abstract ViewModel binds(FavoritesSearchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesSearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
