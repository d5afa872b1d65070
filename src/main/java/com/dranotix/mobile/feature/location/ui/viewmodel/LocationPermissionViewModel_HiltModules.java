/*
 * Registers LocationPermissionViewModel in two Dagger map multibindings under a lazy class key.
 * BindsModule contributes the instance typed as ViewModel, and KeyModule contributes the constant
 * true.
 */
package com.dranotix.mobile.feature.location.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationPermissionViewModel_HiltModules {
  private LocationPermissionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocationPermissionViewModel.class)
    public abstract ViewModel binds(LocationPermissionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so the entry carries no data beyond its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LocationPermissionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
