/*
 * Holds two Dagger modules that register FavoritesPagerViewModel under its class key. One binds
 * the instance into a ViewModel map, and the other puts true into a Boolean map under the same
 * key.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesPagerViewModel_HiltModules {
  /**
   * The private constructor leaves only the nested modules for use.
   */
  private FavoritesPagerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesPagerViewModel.class)
    public abstract ViewModel binds(FavoritesPagerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesPagerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
