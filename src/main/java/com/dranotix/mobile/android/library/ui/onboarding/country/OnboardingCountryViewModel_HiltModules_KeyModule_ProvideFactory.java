/*
 * Exposes KeyModule's constant true as a Boolean factory. The create method returns one shared
 * instance, kept in a nested holder class that is initialized the first time create reads it.
 */
package com.dranotix.mobile.android.library.ui.onboarding.country;

import dagger.internal.Factory;

public final class OnboardingCountryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true returned by provide.
    return provide();
  }

  public static OnboardingCountryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardingCountryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OnboardingCountryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingCountryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
