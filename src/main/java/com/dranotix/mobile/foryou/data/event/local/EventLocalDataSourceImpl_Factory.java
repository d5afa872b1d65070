/*
 * Builds EventLocalDataSourceImpl for Dagger. It holds a Provider of ForYouEventsDao, and each get
 * call resolves a DAO and passes it to the data source's constructor.
 */
package com.dranotix.mobile.foryou.data.event.local;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventLocalDataSourceImpl_Factory implements Factory<EventLocalDataSourceImpl> {
  private final Provider<ForYouEventsDao> forYouEventsDaoProvider;

  private EventLocalDataSourceImpl_Factory(Provider<ForYouEventsDao> forYouEventsDaoProvider) {
    this.forYouEventsDaoProvider = forYouEventsDaoProvider;
  }

  @Override
  public EventLocalDataSourceImpl get() {
    // A new data source is constructed on each call, wrapping whatever DAO the provider returns at
    // that moment.
    return newInstance(forYouEventsDaoProvider.get());
  }

  public static EventLocalDataSourceImpl_Factory create(
      Provider<ForYouEventsDao> forYouEventsDaoProvider) {
    return new EventLocalDataSourceImpl_Factory(forYouEventsDaoProvider);
  }

  // Static form for callers that already hold a ForYouEventsDao and do not need a provider.
  public static EventLocalDataSourceImpl newInstance(ForYouEventsDao forYouEventsDao) {
    return new EventLocalDataSourceImpl(forYouEventsDao);
  }
}
