/*
 * Supplies the FanSellerEventDao by asking a Provider for the FanSellerDatabase and passing it to
 * the module's provideFanSellerEventDao. The DAO therefore depends on the database binding, which
 * Dagger resolves first on every get(). The static helper lets callers build a DAO from a database
 * they already hold.
 */
package com.dranotix.mobile.fansell.di;

import com.dranotix.mobile.fansell.data.database.FanSellerDatabase;
import com.dranotix.mobile.fansell.data.database.FanSellerEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideFanSellerEventDaoFactory implements Factory<FanSellerEventDao> {
  private final DatabaseModule module;

  private final Provider<FanSellerDatabase> fanSellerDatabaseProvider;

  private DatabaseModule_ProvideFanSellerEventDaoFactory(DatabaseModule module,
      Provider<FanSellerDatabase> fanSellerDatabaseProvider) {
    this.module = module;
    this.fanSellerDatabaseProvider = fanSellerDatabaseProvider;
  }

  @Override
  public FanSellerEventDao get() {
    // The database provider is read on each call, and this class keeps no instance, so sharing the
    // DAO depends only on how the database and DAO bindings are scoped.
    return provideFanSellerEventDao(module, fanSellerDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideFanSellerEventDaoFactory create(DatabaseModule module,
      Provider<FanSellerDatabase> fanSellerDatabaseProvider) {
    return new DatabaseModule_ProvideFanSellerEventDaoFactory(module, fanSellerDatabaseProvider);
  }

  public static FanSellerEventDao provideFanSellerEventDao(DatabaseModule instance,
      FanSellerDatabase fanSellerDatabase) {
    // A null DAO from the module is rejected here with an exception rather than reaching the code
    // that uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideFanSellerEventDao(fanSellerDatabase));
  }
}
