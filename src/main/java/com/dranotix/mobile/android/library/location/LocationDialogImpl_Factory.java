/*
 * Supplies LocationDialogImpl objects that need no dependencies. create returns one shared factory
 * held lazily by InstanceHolder, while get and newInstance build a new object on every call.
 */
package com.dranotix.mobile.android.library.location;

import dagger.internal.Factory;

public final class LocationDialogImpl_Factory implements Factory<LocationDialogImpl> {
  @Override
  public LocationDialogImpl get() {
    return newInstance();
  }

  public static LocationDialogImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationDialogImpl newInstance() {
    return new LocationDialogImpl();
  }

  private static final class InstanceHolder {
    static final LocationDialogImpl_Factory INSTANCE = new LocationDialogImpl_Factory();
  }
}
