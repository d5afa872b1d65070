/*
 * Registers FanSellerLandingViewModel in Hilt's view model maps under a LazyClassKey, which keys
 * the entry by class name. BindsModule maps that key to the view model typed as ViewModel.
 * KeyModule maps the same key to true.
 */
package com.dranotix.mobile.fansell.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FanSellerLandingViewModel_HiltModules {
  private FanSellerLandingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FanSellerLandingViewModel.class)
    public abstract ViewModel binds(FanSellerLandingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FanSellerLandingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
