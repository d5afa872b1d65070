/*
 * Contributes OnboardingNotificationViewModel to two Dagger multibound maps under a lazy class
 * key. BindsModule binds the view model to that key as a ViewModel, and KeyModule maps the same
 * key to true. The outer class only groups the two modules and cannot be instantiated.
 */
package com.dranotix.mobile.android.library.ui.onboarding.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnboardingNotificationViewModel_HiltModules {
  private OnboardingNotificationViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnboardingNotificationViewModel.class)
    public abstract ViewModel binds(OnboardingNotificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnboardingNotificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
