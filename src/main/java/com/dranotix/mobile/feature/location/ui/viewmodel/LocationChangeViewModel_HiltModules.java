/*
 * Registers LocationChangeViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps the key to the instance typed as ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationChangeViewModel_HiltModules {
  private LocationChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic, so the map entry reuses whatever binding supplies
     * LocationChangeViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LocationChangeViewModel.class)
    public abstract ViewModel binds(LocationChangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocationChangeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
