/*
 * Registers NavigationViewModel in two Dagger map multibindings under the same lazy class key.
 * BindsModule maps it to its ViewModel binding, and KeyModule maps it to the value true.
 */
package com.dranotix.android.shared.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NavigationViewModel_HiltModules {
  /**
   * The private constructor leaves the class as a holder for the two nested modules.
   */
  private NavigationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NavigationViewModel.class)
    public abstract ViewModel binds(NavigationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NavigationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
