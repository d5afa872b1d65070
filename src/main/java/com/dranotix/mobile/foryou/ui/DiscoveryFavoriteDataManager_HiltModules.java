/*
 * Registers DiscoveryFavoriteDataManager in Hilt's ViewModel maps under a lazy class key.
 */
package com.dranotix.mobile.foryou.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscoveryFavoriteDataManager_HiltModules {
  private DiscoveryFavoriteDataManager_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiscoveryFavoriteDataManager.class)
    public abstract ViewModel binds(DiscoveryFavoriteDataManager vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DiscoveryFavoriteDataManager.class)
    public static boolean provide() {
      return true;
    }
  }
}
