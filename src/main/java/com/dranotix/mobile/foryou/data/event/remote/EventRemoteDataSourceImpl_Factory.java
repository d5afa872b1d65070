/*
 * Supplies EventRemoteDataSourceImpl objects through Dagger. The implementation takes no
 * constructor arguments, so one shared factory serves all callers, and each get returns a new
 * instance.
 */
package com.dranotix.mobile.foryou.data.event.remote;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRemoteDataSourceImpl_Factory implements Factory<EventRemoteDataSourceImpl> {
  @Override
  public EventRemoteDataSourceImpl get() {
    return newInstance();
  }

  public static EventRemoteDataSourceImpl_Factory create() {
    // The holder idiom creates the shared factory lazily and thread-safely on its first use.
    return InstanceHolder.INSTANCE;
  }

  public static EventRemoteDataSourceImpl newInstance() {
    return new EventRemoteDataSourceImpl();
  }

  private static final class InstanceHolder {
    static final EventRemoteDataSourceImpl_Factory INSTANCE = new EventRemoteDataSourceImpl_Factory();
  }
}
