/*
 * Dagger factory for NotificationHelper: get() and newInstance() build a new helper on every call,
 * while create() always returns the single factory held lazily in InstanceHolder.
 */
package com.dranotix.mobile.android.library.util;

import dagger.internal.Factory;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  @Override
  public NotificationHelper get() {
    return newInstance();
  }

  public static NotificationHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationHelper newInstance() {
    return new NotificationHelper();
  }

  private static final class InstanceHolder {
    static final NotificationHelper_Factory INSTANCE = new NotificationHelper_Factory();
  }
}
