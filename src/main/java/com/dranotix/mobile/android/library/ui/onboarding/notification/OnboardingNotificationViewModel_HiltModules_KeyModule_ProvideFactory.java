/*
 * Supplies KeyModule's value to Dagger as a Factory<Boolean>, and get and provide both return
 * KeyModule.provide(), which is always true. create returns one shared instance from a nested
 * holder class, which the JVM initializes on first use of the holder.
 */
package com.dranotix.mobile.android.library.ui.onboarding.notification;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnboardingNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardingNotificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OnboardingNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
