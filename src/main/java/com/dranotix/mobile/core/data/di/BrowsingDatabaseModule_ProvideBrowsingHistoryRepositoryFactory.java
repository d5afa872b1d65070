/*
 * Builds the BrowsingHistoryRepository from a DAO: get() fetches a BrowsingHistoryDao from
 * daoProvider and hands it to the module's INSTANCE. The static provide method lets a caller that
 * already holds a DAO build the repository directly, without a provider.
 */
package com.dranotix.mobile.core.data.di;

import com.dranotix.mobile.core.data.local.dao.BrowsingHistoryDao;
import com.dranotix.mobile.core.domain.repository.BrowsingHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for BrowsingHistoryRepository.
 */
public final class BrowsingDatabaseModule_ProvideBrowsingHistoryRepositoryFactory implements Factory<BrowsingHistoryRepository> {
  /**
   * Queried again on every get() call, so this factory adds no reuse of its own.
   */
  private final Provider<BrowsingHistoryDao> daoProvider;

  private BrowsingDatabaseModule_ProvideBrowsingHistoryRepositoryFactory(Provider<BrowsingHistoryDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public BrowsingHistoryRepository get() {
    return provideBrowsingHistoryRepository(daoProvider.get());
  }

  public static BrowsingDatabaseModule_ProvideBrowsingHistoryRepositoryFactory create(
      Provider<BrowsingHistoryDao> daoProvider) {
    return new BrowsingDatabaseModule_ProvideBrowsingHistoryRepositoryFactory(daoProvider);
  }

  public static BrowsingHistoryRepository provideBrowsingHistoryRepository(
      BrowsingHistoryDao dao) {
    // A null repository from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(BrowsingDatabaseModule.INSTANCE.provideBrowsingHistoryRepository(dao));
  }
}
