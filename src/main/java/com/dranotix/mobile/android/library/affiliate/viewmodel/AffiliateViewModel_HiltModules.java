/*
 * Holds two Dagger modules that register AffiliateViewModel under the same lazy class key, one in
 * a map of booleans and one in a map of ViewModel.
 */
package com.dranotix.mobile.android.library.affiliate.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AffiliateViewModel_HiltModules {
  private AffiliateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AffiliateViewModel.class)
    public static boolean provide() {
      // Only the presence of the key carries meaning, so the value is a constant true.
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AffiliateViewModel.class)
    public abstract ViewModel binds(AffiliateViewModel vm);
  }
}
