/*
 * Registers ForYouViewModel in two maps keyed by its class name, one holding its ViewModel
 * instance and one a true marker.
 */
package com.dranotix.mobile.foryou.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForYouViewModel_HiltModules {
  private ForYouViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: the entry reuses ForYouViewModel's own binding, exposed under the
     * ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ForYouViewModel.class)
    public abstract ViewModel binds(ForYouViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ForYouViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
