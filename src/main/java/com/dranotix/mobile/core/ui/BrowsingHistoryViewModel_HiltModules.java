/*
 * Registers BrowsingHistoryViewModel in two multibound maps under the same lazy class key.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps it to true,
 * marking the class as present.
 */
package com.dranotix.mobile.core.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BrowsingHistoryViewModel_HiltModules {
  private BrowsingHistoryViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(BrowsingHistoryViewModel.class)
    public abstract ViewModel binds(BrowsingHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(BrowsingHistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
