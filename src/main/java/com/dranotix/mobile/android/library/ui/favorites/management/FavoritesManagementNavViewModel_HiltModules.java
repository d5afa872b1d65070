/*
 * Registers FavoritesManagementNavViewModel in two maps keyed by its class: BindsModule adds the
 * view model as a ViewModel value, and KeyModule adds a true flag under the same key. LazyClassKey
 * keys both entries by the class name string, so the class is not loaded until a lookup needs it.
 */
package com.dranotix.mobile.android.library.ui.favorites.management;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesManagementNavViewModel_HiltModules {
  private FavoritesManagementNavViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesManagementNavViewModel.class)
    public abstract ViewModel binds(FavoritesManagementNavViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesManagementNavViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
