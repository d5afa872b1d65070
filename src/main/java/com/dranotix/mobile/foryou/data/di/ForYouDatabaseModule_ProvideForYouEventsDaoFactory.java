/*
 * Provides ForYouEventsDao through Dagger. get pulls a ForYouDatabase from its provider, asks the
 * stored ForYouDatabaseModule instance for the events DAO, and rejects a null result. It follows
 * the same shape as the attraction and favorites DAO factories in this package, differing only in
 * the module method it calls.
 */
package com.dranotix.mobile.foryou.data.di;

import com.dranotix.mobile.foryou.data.ForYouDatabase;
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouDatabaseModule_ProvideForYouEventsDaoFactory implements Factory<ForYouEventsDao> {
  private final ForYouDatabaseModule module;

  private final Provider<ForYouDatabase> forYouDatabaseProvider;

  private ForYouDatabaseModule_ProvideForYouEventsDaoFactory(ForYouDatabaseModule module,
      Provider<ForYouDatabase> forYouDatabaseProvider) {
    this.module = module;
    this.forYouDatabaseProvider = forYouDatabaseProvider;
  }

  @Override
  public ForYouEventsDao get() {
    // The database lookup happens on each call rather than at construction, so creating this
    // factory does not touch the database provider.
    return provideForYouEventsDao(module, forYouDatabaseProvider.get());
  }

  public static ForYouDatabaseModule_ProvideForYouEventsDaoFactory create(
      ForYouDatabaseModule module, Provider<ForYouDatabase> forYouDatabaseProvider) {
    return new ForYouDatabaseModule_ProvideForYouEventsDaoFactory(module, forYouDatabaseProvider);
  }

  public static ForYouEventsDao provideForYouEventsDao(ForYouDatabaseModule instance,
      ForYouDatabase forYouDatabase) {
    // A null from provideForYouEventsDao raises an exception here rather than surfacing later as a
    // failure inside EventLocalDataSourceImpl or another consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideForYouEventsDao(forYouDatabase));
  }
}
