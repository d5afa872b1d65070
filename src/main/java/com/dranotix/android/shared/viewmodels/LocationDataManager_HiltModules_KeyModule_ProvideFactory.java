/*
 * Exposes KeyModule's class-name key as a Dagger Factory of String. get delegates to provide,
 * which calls the module method and passes the result through checkNotNullFromProvides, failing if
 * it is ever null. create returns one lazily created shared instance.
 */
package com.dranotix.android.shared.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationDataManager_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocationDataManager_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LocationDataManager_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LocationDataManager_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationDataManager_HiltModules_KeyModule_ProvideFactory();
  }
}
