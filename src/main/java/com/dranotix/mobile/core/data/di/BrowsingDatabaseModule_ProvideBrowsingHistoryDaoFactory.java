/*
 * Turns a BrowsingHistoryDatabase into a BrowsingHistoryDao for injection. get() takes the
 * database from dbProvider and hands it to the module's shared INSTANCE, so the database must be
 * resolvable before a DAO can be made.
 */
package com.dranotix.mobile.core.data.di;

import com.dranotix.mobile.core.data.local.BrowsingHistoryDatabase;
import com.dranotix.mobile.core.data.local.dao.BrowsingHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for BrowsingHistoryDao.
 */
public final class BrowsingDatabaseModule_ProvideBrowsingHistoryDaoFactory implements Factory<BrowsingHistoryDao> {
  private final Provider<BrowsingHistoryDatabase> dbProvider;

  private BrowsingDatabaseModule_ProvideBrowsingHistoryDaoFactory(Provider<BrowsingHistoryDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BrowsingHistoryDao get() {
    return provideBrowsingHistoryDao(dbProvider.get());
  }

  public static BrowsingDatabaseModule_ProvideBrowsingHistoryDaoFactory create(
      Provider<BrowsingHistoryDatabase> dbProvider) {
    return new BrowsingDatabaseModule_ProvideBrowsingHistoryDaoFactory(dbProvider);
  }

  public static BrowsingHistoryDao provideBrowsingHistoryDao(BrowsingHistoryDatabase db) {
    // checkNotNullFromProvides throws if the module method returns null, so a null DAO fails here
    // at injection time and not at its first use.
    return Preconditions.checkNotNullFromProvides(BrowsingDatabaseModule.INSTANCE.provideBrowsingHistoryDao(db));
  }
}
