/*
 * Registers CWYLOViewModel with Hilt's view-model maps, with both entries keyed lazily by the
 * class: BindsModule maps the view model into the ViewModel map, and KeyModule puts true under the
 * same key in a Boolean map.
 */
package com.dranotix.mobile.android.library.ui.cwylo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CWYLOViewModel_HiltModules {
  private CWYLOViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CWYLOViewModel.class)
    public abstract ViewModel binds(CWYLOViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CWYLOViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
