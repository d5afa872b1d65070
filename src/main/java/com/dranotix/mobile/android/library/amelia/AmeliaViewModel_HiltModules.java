/*
 * Registers AmeliaViewModel with Dagger through two modules that share one lazy class key:
 * KeyModule adds a true flag to a boolean map, and BindsModule adds the injected instance to a
 * ViewModel map.
 */
package com.dranotix.mobile.android.library.amelia;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AmeliaViewModel_HiltModules {
  private AmeliaViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AmeliaViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AmeliaViewModel.class)
    public abstract ViewModel binds(AmeliaViewModel vm);
  }
}
