/*
 * Registers DiscoveryFavoriteViewModel in two maps keyed by its class name, one mapping it to its
 * ViewModel instance and the other to a true marker.
 */
package com.dranotix.mobile.foryou.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscoveryFavoriteViewModel_HiltModules {
  private DiscoveryFavoriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiscoveryFavoriteViewModel.class)
    public abstract ViewModel binds(DiscoveryFavoriteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a constant; only the entry's presence under this key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DiscoveryFavoriteViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
