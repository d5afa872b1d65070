/*
 * Registers OnboardingLocationViewModel under its class key in two maps. BindsModule adds the view
 * model as a ViewModel entry, and KeyModule adds the constant true under the same key.
 */
package com.dranotix.mobile.android.library.ui.onboarding.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnboardingLocationViewModel_HiltModules {
  private OnboardingLocationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        OnboardingLocationViewModel.class
    )
    public abstract ViewModel binds(OnboardingLocationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        OnboardingLocationViewModel.class
    )
    public static boolean provide() {
      // The value never varies; only the key's presence in the map carries meaning.
      return true;
    }
  }
}
