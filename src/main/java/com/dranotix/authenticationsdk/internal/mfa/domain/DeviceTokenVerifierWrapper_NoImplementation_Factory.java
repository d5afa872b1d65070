/*
 * Supplies DeviceTokenVerifierWrapper.NoImplementation objects to Dagger through a Factory that
 * needs no dependencies; create returns one shared factory, while get and newInstance build a new
 * instance on every call.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain;

import dagger.internal.Factory;

@SuppressWarnings({
  "WeakerAccess",
        "deprecation",
  "SameNameButDifferent"
})
public final class DeviceTokenVerifierWrapper_NoImplementation_Factory implements Factory<DeviceTokenVerifierWrapper.NoImplementation> {
  @Override
  public DeviceTokenVerifierWrapper.NoImplementation get() {
    return newInstance();
  }

  public static DeviceTokenVerifierWrapper_NoImplementation_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceTokenVerifierWrapper.NoImplementation newInstance() {
    return new DeviceTokenVerifierWrapper.NoImplementation();
  }

  // The JVM initializes this holder class, and so INSTANCE, only when create first reads it, which
  // gives one lazily built factory without any locking.
  private static final class InstanceHolder {
    static final DeviceTokenVerifierWrapper_NoImplementation_Factory INSTANCE = new DeviceTokenVerifierWrapper_NoImplementation_Factory();
  }
}
