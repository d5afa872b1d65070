/*
 * Registers BottomMainViewModel in Hilt's view model map. BindsModule maps the lazy class key to
 * the view model binding itself. KeyModule adds a true entry under the same key, which marks the
 * class as a known key.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BottomMainViewModel_HiltModules {
  private BottomMainViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BottomMainViewModel.class)
    public abstract ViewModel binds(BottomMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BottomMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
