/*
 * Supplies KeyModule's flag as a Dagger Factory. get() and the static provide() both delegate to
 * KeyModule.provide(), and create() always returns one shared instance.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeeplinkViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: the single instance is built when create() first touches this class, and JVM
  // class initialization makes that thread-safe.
  private static final class InstanceHolder {
    static final DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
