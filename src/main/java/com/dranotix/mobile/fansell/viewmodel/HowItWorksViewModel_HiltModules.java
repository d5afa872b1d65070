/*
 * Registers HowItWorksViewModel in Hilt's view model maps under a LazyClassKey, which keys the
 * entry by class name. BindsModule maps that key to the view model typed as ViewModel. KeyModule
 * maps the same key to true.
 */
package com.dranotix.mobile.fansell.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HowItWorksViewModel_HiltModules {
  private HowItWorksViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HowItWorksViewModel.class)
    public abstract ViewModel binds(HowItWorksViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HowItWorksViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
