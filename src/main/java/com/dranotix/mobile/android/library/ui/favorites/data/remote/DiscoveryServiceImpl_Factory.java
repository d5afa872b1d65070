/*
 * Supplies `DiscoveryServiceImpl` objects through a no-argument factory. The factory itself is one
 * shared instance, but each `get()` call builds a new service.
 */
package com.dranotix.mobile.android.library.ui.favorites.data.remote;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DiscoveryServiceImpl_Factory implements Factory<DiscoveryServiceImpl> {
  @Override
  public DiscoveryServiceImpl get() {
    // Delegates to `newInstance()`, so every lookup gets a new object, never a cached one.
    return newInstance();
  }

  public static DiscoveryServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscoveryServiceImpl newInstance() {
    return new DiscoveryServiceImpl();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization creates this once, the first time `create()` reads it, and the JVM
     * makes that first read thread-safe.
     */
    static final DiscoveryServiceImpl_Factory INSTANCE = new DiscoveryServiceImpl_Factory();
  }
}
