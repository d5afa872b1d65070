/*
 * Supplies LocationDataManager objects to Dagger. get and newInstance each build a fresh object
 * with the no-argument constructor, while create hands back one shared factory.
 */
package com.dranotix.android.shared.viewmodels;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationDataManager_Factory implements Factory<LocationDataManager> {
  @Override
  public LocationDataManager get() {
    return newInstance();
  }

  public static LocationDataManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationDataManager newInstance() {
    return new LocationDataManager();
  }

  // INSTANCE is built on first access to this holder class, so the shared factory is created
  // lazily and only once, under the JVM's class-initialisation rules.
  private static final class InstanceHolder {
    private static final LocationDataManager_Factory INSTANCE = new LocationDataManager_Factory();
  }
}
