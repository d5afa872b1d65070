/*
 * Two Dagger modules that register AccountViewModel in Hilt's class-keyed view model maps. One
 * binds the instance, and the other marks the key as present.
 */
package com.dranotix.mobile.android.library.myaccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountViewModel_HiltModules {
  private AccountViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Puts the injected AccountViewModel into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountViewModel.class)
    public abstract ViewModel binds(AccountViewModel accountViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(AccountViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
