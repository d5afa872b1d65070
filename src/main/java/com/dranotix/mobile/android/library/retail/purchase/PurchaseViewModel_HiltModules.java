/*
 * Groups two modules that register PurchaseViewModel under its class key. BindsModule puts the
 * view model into the ViewModel map, and KeyModule puts true into a boolean map under the same
 * key.
 */
package com.dranotix.mobile.android.library.retail.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PurchaseViewModel_HiltModules {
  private PurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PurchaseViewModel.class)
    public abstract ViewModel binds(PurchaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PurchaseViewModel.class)
    public static boolean provide() {
      // The value is only a marker; the key carries the meaning.
      return true;
    }
  }
}
